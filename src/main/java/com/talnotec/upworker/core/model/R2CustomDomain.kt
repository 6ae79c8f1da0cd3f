package com.talnotec.upworker.core.model

/** A custom domain that serves an R2 bucket; it lives in one of the account's zones. */
data class R2CustomDomain(
    val domain: String,
    val enabled: Boolean = true,
    val zoneId: String? = null,
    val zoneName: String? = null,
)

/** The result of listing a bucket's custom domains. */
data class R2CustomDomainList(val domains: List<R2CustomDomain>)
