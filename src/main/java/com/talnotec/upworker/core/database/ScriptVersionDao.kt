/*
 * Keeps saved script versions per account and script name.
 */
package com.talnotec.upworker.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.talnotec.upworker.core.model.ScriptVersion
import kotlinx.coroutines.flow.Flow

@Dao
interface ScriptVersionDao {
    /** A script's saved versions, newest first. */
    @Query("SELECT * FROM script_versions WHERE accountId = :accountId AND scriptName = :scriptName ORDER BY createdAt DESC, id DESC")
    fun getVersions(accountId: String, scriptName: String): Flow<List<ScriptVersion>>

    /**
     * Uses Room's default ABORT strategy, so a row whose id already exists throws instead of
     * replacing it. It returns the new row id.
     */
    @Insert
    suspend fun insertVersion(version: ScriptVersion): Long
}
