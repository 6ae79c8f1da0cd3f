package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** The body that creates or updates an Access group. */
data class AccessGroupRequest(
    val name: String,
    val include: List<AccessRule>,
    val exclude: List<AccessRule>,
    val require: List<AccessRule>,
    @SerializedName("is_default")
    val isDefault: Boolean,
)
