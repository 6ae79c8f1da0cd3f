/*
 * Maps a single access rule from JSON via Gson: each property is bound by @SerializedName to its
 * snake_case key and stays null when that key is missing.
 */
package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/**
 * Each field holds the raw JSON object for one kind of rule as a map. Only geo maps to string
 * lists, while everyone, certificate and anyValidServiceToken use Any values so that nested values
 * of any JSON type can still be read.
 */
data class AccessRule(
    @SerializedName("email")
    val email: Map<String, String>? = null,
    @SerializedName("email_domain")
    val emailDomain: Map<String, String>? = null,
    @SerializedName("everyone")
    val everyone: Map<String, Any>? = null,
    @SerializedName("ip")
    val ip: Map<String, String>? = null,
    @SerializedName("ip_list")
    val ipList: Map<String, String>? = null,
    @SerializedName("certificate")
    val certificate: Map<String, Any>? = null,
    @SerializedName("access_group")
    val accessGroup: Map<String, String>? = null,
    @SerializedName("azure_group")
    val azureGroup: Map<String, String>? = null,
    @SerializedName("github_organization")
    val githubOrganization: Map<String, String>? = null,
    @SerializedName("geo")
    val geo: Map<String, List<String>>? = null,
    @SerializedName("common_name")
    val commonName: Map<String, String>? = null,
    @SerializedName("service_token")
    val serviceToken: Map<String, String>? = null,
    @SerializedName("any_valid_service_token")
    val anyValidServiceToken: Map<String, Any>? = null,
    @SerializedName("device_posture")
    val devicePosture: Map<String, String>? = null,
    @SerializedName("auth_method")
    val authMethod: Map<String, String>? = null
)
