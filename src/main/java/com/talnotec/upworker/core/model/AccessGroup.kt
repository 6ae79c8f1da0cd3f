package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** An Access group: a named set of rules that policies and other groups can refer to. */
data class AccessGroup(
    val id: String = "",
    val name: String = "",
    val include: List<AccessRule>? = null,
    val exclude: List<AccessRule>? = null,
    val require: List<AccessRule>? = null,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
)
