/*
 * Stores one R2 backup settings row, read as a Flow and written by replace.
 */
package com.talnotec.upworker.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnotec.upworker.core.model.R2BackupConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface R2BackupConfigDao {
    /**
     * Only the row with id 1 is read: a saved config shows up only with that id, and the Flow
     * emits null until one exists.
     */
    @Query("SELECT * FROM r2_backup_config WHERE id = 1")
    fun getConfig(): Flow<R2BackupConfig?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveConfig(config: R2BackupConfig)
}
