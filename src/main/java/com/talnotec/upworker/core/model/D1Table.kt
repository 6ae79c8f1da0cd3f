package com.talnotec.upworker.core.model

/** A table of a D1 database, with its column names in order. */
data class D1Table(
    val name: String,
    val columns: List<String>,
)
