package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A Gateway location: the networks whose DNS queries Gateway filters, and its resolver addresses. */
data class GatewayLocation(
    val id: String = "",
    val name: String = "",
    val networks: List<LocationNetwork>? = null,
    @SerializedName("client_default")
    val clientDefault: Boolean = false,
    @SerializedName("doh_subdomain")
    val dohSubdomain: String? = null,
    @SerializedName("ipv4_destination")
    val ipv4Destination: String? = null,
    /** The IPv6 address of the location's resolver. */
    val ip: String? = null,
)

/** A source network of a location, in CIDR notation. */
data class LocationNetwork(val network: String)

/** The body that creates or replaces a Gateway location. */
data class GatewayLocationRequest(
    val name: String,
    val networks: List<LocationNetwork>,
)
