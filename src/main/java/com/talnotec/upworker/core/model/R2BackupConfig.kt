package com.talnotec.upworker.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The R2 backup settings: the account (Room id) whose R2 keys are used, its bucket and path; one row. */
@Entity(tableName = "r2_backup_config")
data class R2BackupConfig(
    @PrimaryKey
    val id: Int = 1,
    val accountId: Long,
    val bucketName: String,
    val backupPath: String,
    val autoBackup: Boolean = false,
)
