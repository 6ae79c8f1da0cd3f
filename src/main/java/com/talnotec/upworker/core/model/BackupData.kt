package com.talnotec.upworker.core.model

/** The content of a backup file: the accounts as stored, and their zones. */
data class BackupData(
    val createdAt: Long,
    val accounts: List<Account>,
    val zones: List<Zone>,
)
