package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** The body that creates or updates an Access application; null fields are left out. */
data class AccessApplicationRequest(
    val name: String,
    val domain: String?,
    val type: String,
    @SerializedName("session_duration")
    val sessionDuration: String?,
    @SerializedName("app_launcher_visible")
    val appLauncherVisible: Boolean,
    @SerializedName("auto_redirect_to_identity")
    val autoRedirectToIdentity: Boolean,
    @SerializedName("saas_app")
    val saasApp: SaasApp? = null,
)
