package com.talnotec.upworker.core.model

/** A D1 database of an account; Cloudflare keys it by its uuid. */
data class D1Database(
    val uuid: String,
    val name: String,
)
