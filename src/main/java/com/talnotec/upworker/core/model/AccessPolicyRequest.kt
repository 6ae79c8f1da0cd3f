package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** The body that creates or updates an application policy. */
data class AccessPolicyRequest(
    val name: String,
    val decision: String,
    val precedence: Int?,
    val include: List<AccessRule>,
    val exclude: List<AccessRule>,
    val require: List<AccessRule>,
    @SerializedName("session_duration")
    val sessionDuration: String?,
)
