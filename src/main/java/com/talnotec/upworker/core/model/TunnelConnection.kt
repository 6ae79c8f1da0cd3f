package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** One cloudflared client of a tunnel, as GET …/connections lists them, with its connections. */
data class TunnelConnection(
    val id: String = "",
    val version: String? = null,
    val arch: String? = null,
    val conns: List<ColoConnection> = emptyList(),
)

/** One connection from a cloudflared client to a Cloudflare data centre. */
data class ColoConnection(
    val id: String = "",
    @SerializedName("colo_name")
    val coloName: String? = null,
    @SerializedName("origin_ip")
    val originIp: String? = null,
    @SerializedName("opened_at")
    val openedAt: String? = null,
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("client_version")
    val clientVersion: String? = null,
    @SerializedName("is_pending_reconnect")
    val isPendingReconnect: Boolean = false,
)
