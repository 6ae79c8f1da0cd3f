package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A Zero Trust Access application; GET of one application also carries its policies. */
data class AccessApplication(
    val id: String = "",
    val name: String = "",
    val domain: String? = null,
    val type: String? = null,
    @SerializedName("session_duration")
    val sessionDuration: String? = null,
    @SerializedName("app_launcher_visible")
    val appLauncherVisible: Boolean = false,
    @SerializedName("auto_redirect_to_identity")
    val autoRedirectToIdentity: Boolean = false,
    @SerializedName("enable_binding_cookie")
    val enableBindingCookie: Boolean = false,
    @SerializedName("skip_interstitial")
    val skipInterstitial: Boolean = false,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("saas_app")
    val saasApp: SaasApp? = null,
    val policies: List<AccessPolicy>? = null,
)

/** The SAML settings of a SaaS application. */
data class SaasApp(
    @SerializedName("sp_entity_id")
    val spEntityId: String? = null,
    @SerializedName("consumer_service_url")
    val consumerServiceUrl: String? = null,
    @SerializedName("name_id_format")
    val nameIdFormat: String? = null,
)
