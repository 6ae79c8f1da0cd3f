package com.talnotec.upworker.core.model

/**
 * A DNS record of a zone, as the API lists it and as it is sent to create or update one. The id is
 * null on a record not yet created (Gson leaves it out of the request).
 */
data class DnsRecord(
    val id: String? = null,
    val type: String,
    val name: String,
    val content: String,
    /** Seconds; 1 means automatic. */
    val ttl: Int = 1,
    val proxied: Boolean = false,
)
