package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** An Access service token; [clientSecret] is only returned when the token is created. */
data class ServiceToken(
    val id: String = "",
    val name: String = "",
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("client_secret")
    val clientSecret: String? = null,
    val duration: String? = null,
    @SerializedName("expires_at")
    val expiresAt: String? = null,
)

/** The body that creates a service token; [duration] such as "8760h". */
data class ServiceTokenRequest(
    val name: String,
    val duration: String? = null,
)
