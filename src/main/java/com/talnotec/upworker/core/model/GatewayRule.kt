package com.talnotec.upworker.core.model

/**
 * A Gateway rule: [filters] names the traffic it applies to ("dns", "http" or "l4") and [traffic]
 * is its match expression, e.g. `dns.fqdn == "example.com"`.
 */
data class GatewayRule(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val precedence: Int? = null,
    val enabled: Boolean = false,
    val action: String = "",
    val filters: List<String>? = null,
    val traffic: String? = null,
)

/** The body that creates or replaces a Gateway rule. */
data class GatewayRuleRequest(
    val name: String,
    val description: String?,
    val precedence: Int?,
    val enabled: Boolean,
    val action: String,
    val filters: List<String>,
    val traffic: String,
)
