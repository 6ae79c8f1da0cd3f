package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A device settings policy (profile): which devices it matches, in which order, and its settings. */
data class DeviceSettingsPolicy(
    @SerializedName("policy_id")
    val policyId: String = "",
    val name: String = "",
    val description: String? = null,
    val match: String? = null,
    val precedence: Int? = null,
    val enabled: Boolean = true,
    @SerializedName("auto_connect")
    val autoConnect: Int? = null,
    @SerializedName("allow_mode_switch")
    val allowModeSwitch: Boolean = false,
)

/** The body that creates a policy or changes it; a change sends only the fields it sets. */
data class DeviceSettingsPolicyRequest(
    val name: String? = null,
    val description: String? = null,
    val match: String? = null,
    val precedence: Int? = null,
    val enabled: Boolean? = null,
)
