/*
 * Caches an account's zones in Room and can swap the whole set in one transaction.
 */
package com.talnotec.upworker.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talnotec.upworker.core.model.Zone
import kotlinx.coroutines.flow.Flow

@Dao
interface ZoneDao {
    /**
     * accountId is a Long, matching Account.id rather than the string accountId.
     */
    @Query("SELECT * FROM zones WHERE accountId = :accountId ORDER BY name")
    fun getZonesByAccount(accountId: Long): Flow<List<Zone>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZones(zones: List<Zone>)

    @Query("DELETE FROM zones WHERE accountId = :accountId")
    suspend fun deleteZonesByAccount(accountId: Long)

    /** Replaces the cached zones of an account with the given ones. */
    @Transaction
    suspend fun replaceZones(accountId: Long, zones: List<Zone>) {
        // Deleting first drops zones that are missing from the new list. Room notifies Flow
        // observers only after the transaction commits, so they never see the empty gap.
        deleteZonesByAccount(accountId)
        insertZones(zones)
    }
}
