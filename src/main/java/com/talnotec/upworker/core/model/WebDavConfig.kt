package com.talnotec.upworker.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The WebDAV backup settings; one row. */
@Entity(tableName = "webdav_config")
data class WebDavConfig(
    @PrimaryKey
    val id: Int = 1,
    val url: String,
    val username: String,
    val password: String,
    val backupPath: String,
    val autoBackup: Boolean = false,
)
