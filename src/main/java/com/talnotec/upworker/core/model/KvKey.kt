package com.talnotec.upworker.core.model

import com.google.gson.JsonElement

/** A key of a KV namespace as the key list gives it: its name, expiry (Unix seconds) and metadata. */
data class KvKey(
    val name: String,
    val expiration: Long? = null,
    val metadata: JsonElement? = null,
)
