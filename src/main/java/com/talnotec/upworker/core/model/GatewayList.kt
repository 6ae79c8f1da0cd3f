package com.talnotec.upworker.core.model

/** A Gateway list of domains, IPs, URLs, emails or serial numbers that rules can match against. */
data class GatewayList(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val description: String? = null,
    val count: Int = 0,
)

/** One entry of a Gateway list. */
data class GatewayListItem(val value: String)

/** The body that creates a Gateway list with its first items. */
data class GatewayListRequest(
    val name: String,
    val type: String,
    val description: String?,
    val items: List<GatewayListItem>,
)

/** The items a PATCH adds to a Gateway list and the values it removes. */
data class GatewayListPatchRequest(
    val append: List<GatewayListItem>,
    val remove: List<String>,
)
