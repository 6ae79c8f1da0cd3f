/*
 * Declares the Room database over five entity tables, with one DAO per table.
 */
package com.talnotec.upworker.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2BackupConfig
import com.talnotec.upworker.core.model.ScriptVersion
import com.talnotec.upworker.core.model.WebDavConfig
import com.talnotec.upworker.core.model.Zone

/**
 * Version 1 with no migrations: changing an entity needs a version bump and a migration, or Room
 * refuses the existing file.
 */
@Database(
    entities = [Account::class, Zone::class, WebDavConfig::class, R2BackupConfig::class, ScriptVersion::class],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun zoneDao(): ZoneDao
    abstract fun webDavConfigDao(): WebDavConfigDao
    abstract fun r2BackupConfigDao(): R2BackupConfigDao
    abstract fun scriptVersionDao(): ScriptVersionDao
}
