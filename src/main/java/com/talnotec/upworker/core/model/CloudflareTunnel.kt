package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A Cloudflare Tunnel (cfd_tunnel), with the connections its cloudflared clients hold open. */
data class CloudflareTunnel(
    val id: String = "",
    val name: String = "",
    @SerializedName("tun_type")
    val tunType: String? = null,
    val status: String? = null,
    @SerializedName("config_src")
    val configSrc: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("deleted_at")
    val deletedAt: String? = null,
    @SerializedName("conns_active_at")
    val connsActiveAt: String? = null,
    @SerializedName("conns_inactive_at")
    val connsInactiveAt: String? = null,
    val connections: List<ColoConnection> = emptyList(),
)

/** The body that creates a tunnel; config_src is "cloudflare" (configured here) or "local". */
data class TunnelCreateRequest(
    val name: String,
    @SerializedName("config_src")
    val configSrc: String,
)
