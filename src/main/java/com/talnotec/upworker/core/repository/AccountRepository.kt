package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.database.AccountDao
import com.talnotec.upworker.core.model.Account
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/** The accounts kept on the device; the default one is the one every screen works on. */
class AccountRepository @Inject constructor(
    private val accountDao: AccountDao,
    private val backupRepositoryLazy: Lazy<BackupRepository>,
) {
    val accounts: Flow<List<Account>> = accountDao.getAllAccounts()

    val defaultAccount: Flow<Account?> = accountDao.getDefaultAccount()

    suspend fun getAccount(id: Long): Account? = accountDao.getAccountById(id)

    /**
     * Saves a new or edited account; a default one becomes the only default. Returns its Room id.
     * A save or a delete starts an auto-backup where one is on.
     */
    suspend fun saveAccount(account: Account): Long {
        val stamped = account.copy(updatedAt = System.currentTimeMillis())
        // An id of 0 means the account is not stored yet, and Room assigns an id on insert. An
        // update keeps the given id.
        val id = if (account.id == 0L) accountDao.insertAccount(stamped) else account.id.also { accountDao.updateAccount(stamped) }
        // This runs after the insert, so a new account already has its id.
        if (account.isDefault) accountDao.setDefaultAccount(id)
        // The backup repository is taken from the Lazy only here, at call time, not at
        // construction.
        backupRepositoryLazy.get().autoBackup()
        return id
    }

    /**
     * Unlike save and delete, this starts no auto-backup.
     */
    suspend fun setDefaultAccount(account: Account) = accountDao.setDefaultAccount(account.id)

    suspend fun deleteAccount(account: Account) {
        accountDao.deleteAccount(account)
        backupRepositoryLazy.get().autoBackup()
    }
}
