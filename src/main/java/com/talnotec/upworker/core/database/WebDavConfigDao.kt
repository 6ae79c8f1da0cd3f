/*
 * Stores one WebDAV settings row, read as a Flow and written by replace.
 */
package com.talnotec.upworker.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talnotec.upworker.core.model.WebDavConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface WebDavConfigDao {
    /**
     * Reads only id 1, so saves must use that id; the Flow emits null while no row exists.
     */
    @Query("SELECT * FROM webdav_config WHERE id = 1")
    fun getConfig(): Flow<WebDavConfig?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveConfig(config: WebDavConfig)
}
