package com.talnotec.upworker.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A version of a Workers script's source saved in the editor, kept on the device. */
@Entity(tableName = "script_versions")
data class ScriptVersion(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val accountId: String,      // Cloudflare Account ID
    val scriptName: String,
    val content: String,
    val createdAt: Long = System.currentTimeMillis(),
)
