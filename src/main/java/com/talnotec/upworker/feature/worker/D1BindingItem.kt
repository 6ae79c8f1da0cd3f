package com.talnotec.upworker.feature.worker

/** A D1 binding of a script while its dialog edits it: the database's name is shown, its id is sent. */
data class D1BindingItem(
    val name: String,
    val databaseId: String,
    val databaseName: String,
)
