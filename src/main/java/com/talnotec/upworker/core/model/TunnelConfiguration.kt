package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A remotely managed tunnel's configuration; config is null until one is saved. */
data class TunnelConfiguration(
    @SerializedName("tunnel_id")
    val tunnelId: String? = null,
    val version: Int = 0,
    val config: TunnelConfig? = null,
)

/** The ingress rules, the last of which matches every request, and WARP routing. */
data class TunnelConfig(
    val ingress: List<IngressRule> = emptyList(),
    @SerializedName("warp-routing")
    val warpRouting: WarpRouting? = null,
)

data class IngressRule(
    val hostname: String? = null,
    val path: String? = null,
    val service: String = "",
)

data class WarpRouting(val enabled: Boolean = false)

/** The body that replaces a tunnel's configuration. */
data class TunnelConfigurationRequest(val config: TunnelConfig)
