package com.talnotec.upworker.core.model

/**
 * Each property maps to one JSON key via SerializedName, so renaming a Kotlin property is safe but
 * changing an annotation string changes the wire format. All fields default to null, so Gson
 * leaves absent keys null and a rule usually sets just one of them. Value maps stay loosely typed
 * (String, Any, or List for geo) because their inner keys are not modelled here.
 */
data class AccessRule(
    @com.google.gson.annotations.SerializedName("email")
    val email: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("email_domain")
    val emailDomain: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("everyone")
    val everyone: Map<String, Any>? = null,
    @com.google.gson.annotations.SerializedName("ip")
    val ip: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("ip_list")
    val ipList: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("certificate")
    val certificate: Map<String, Any>? = null,
    @com.google.gson.annotations.SerializedName("access_group")
    val accessGroup: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("azure_group")
    val azureGroup: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("github_organization")
    val githubOrganization: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("geo")
    val geo: Map<String, List<String>>? = null,
    @com.google.gson.annotations.SerializedName("common_name")
    val commonName: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("service_token")
    val serviceToken: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("any_valid_service_token")
    val anyValidServiceToken: Map<String, Any>? = null,
    @com.google.gson.annotations.SerializedName("device_posture")
    val devicePosture: Map<String, String>? = null,
    @com.google.gson.annotations.SerializedName("auth_method")
    val authMethod: Map<String, String>? = null
)
