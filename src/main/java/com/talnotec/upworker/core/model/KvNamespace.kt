package com.talnotec.upworker.core.model

/** A Workers KV namespace of an account. */
data class KvNamespace(
    val id: String,
    val title: String,
)

/** The body that creates or renames a namespace. */
data class KvNamespaceRequest(val title: String)
