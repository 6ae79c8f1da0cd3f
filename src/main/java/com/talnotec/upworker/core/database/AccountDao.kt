package com.talnotec.upworker.core.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talnotec.upworker.core.model.Account
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {
    /**
     * Oldest first by createdAt. The Flow emits again on every change to the table.
     */
    @Query("SELECT * FROM accounts ORDER BY createdAt")
    fun getAllAccounts(): Flow<List<Account>>

    /**
     * setDefaultAccount leaves at most one row flagged. If no row is flagged, this emits null.
     */
    @Query("SELECT * FROM accounts WHERE isDefault = 1 LIMIT 1")
    fun getDefaultAccount(): Flow<Account?>

    @Query("SELECT * FROM accounts WHERE id = :id")
    suspend fun getAccountById(id: Long): Account?

    /** The account with this Cloudflare account id, the default one first if several have it. */
    @Query("SELECT * FROM accounts WHERE accountId = :accountId ORDER BY isDefault DESC LIMIT 1")
    suspend fun getAccountByAccountId(accountId: String): Account?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: Account): Long

    /** Updates in place: a REPLACE would delete the row first and cascade to its zones. */
    @Update
    suspend fun updateAccount(account: Account)

    /**
     * Room matches the row by primary key only, so the other fields of the account passed in do
     * not matter.
     */
    @Delete
    suspend fun deleteAccount(account: Account)

    /** Makes the given account the only default one. */
    @Query("UPDATE accounts SET isDefault = (id = :id)")
    suspend fun setDefaultAccount(id: Long)

    /**
     * The accounts' zones go with them by the cascade.
     */
    @Query("DELETE FROM accounts")
    suspend fun deleteAllAccounts()

    /** Puts these accounts, with their ids, in place of all the present ones (their zones go with them). */
    @Transaction
    suspend fun replaceAllAccounts(accounts: List<Account>) {
        // All of this runs in one transaction: if an insert fails, the delete rolls back and the
        // old accounts stay.
        deleteAllAccounts()
        // insertAccount uses REPLACE, so if two accounts in the list share an id, the later one
        // wins. An empty list leaves no accounts.
        accounts.forEach { insertAccount(it) }
    }
}
