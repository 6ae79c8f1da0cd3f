package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A policy of an Access application: its decision and the rules a user must match. */
data class AccessPolicy(
    val id: String = "",
    val name: String = "",
    val decision: String? = null,
    val precedence: Int? = null,
    val include: List<AccessRule>? = null,
    val exclude: List<AccessRule>? = null,
    val require: List<AccessRule>? = null,
    @SerializedName("session_duration")
    val sessionDuration: String? = null,
)
