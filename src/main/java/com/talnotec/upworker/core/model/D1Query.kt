package com.talnotec.upworker.core.model

import com.google.gson.JsonObject

/** The body of a D1 query: the SQL and the values bound to its `?` placeholders. */
data class D1QueryRequest(
    val sql: String,
    val params: List<Any?> = emptyList(),
)

/** The answer to one statement of a query: its rows, each a JSON object keyed by column in order. */
data class D1QueryResult(
    val results: List<JsonObject>?,
    val success: Boolean,
)
