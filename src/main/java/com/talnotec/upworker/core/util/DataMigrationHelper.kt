/*
 * Copies accounts kept as a Gson JSON list in the "accounts" preference file into the account
 * table, then removes that key so later calls return at once.
 */
package com.talnotec.upworker.core.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnotec.upworker.core.database.AccountDao
import com.talnotec.upworker.core.model.Account
import timber.log.Timber
import javax.inject.Inject

/**
 * Moves the accounts that earlier versions kept as Gson JSON in SharedPreferences into Room, once:
 * the preference is removed after the move.
 */
class DataMigrationHelper @Inject constructor(
    private val context: Context,
    private val accountDao: AccountDao,
    private val gson: Gson,
) {
    suspend fun migrateIfNeeded() {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_ACCOUNTS, null) ?: return
        val type = object : TypeToken<List<Account>>() {}.type
        // A string Gson cannot parse becomes an empty list, and the key is still removed below.
        val accounts: List<Account> = runCatching { gson.fromJson<List<Account>>(json, type) }.getOrNull().orEmpty()
        accounts.forEach { accountDao.insertAccount(it.copy(id = 0)) }
        // Removal comes after the inserts, so an insert that throws leaves the key in place for
        // the next call.
        prefs.edit().remove(KEY_ACCOUNTS).apply()
        Timber.i("Migrated ${accounts.size} accounts into the database")
    }

    private companion object {
        const val PREFS = "accounts"
        const val KEY_ACCOUNTS = "accounts"
    }
}
