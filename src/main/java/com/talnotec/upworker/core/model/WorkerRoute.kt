package com.talnotec.upworker.core.model

/** A Worker route of a zone: requests matching the pattern run the script. The id is null on one not yet created. */
data class WorkerRoute(
    val id: String? = null,
    val pattern: String,
    val script: String? = null,
)

/** A custom domain attached to a Worker script (the service). */
data class CustomDomain(
    val id: String,
    val hostname: String,
    val service: String? = null,
)
