/*
 * Restores saved R2 backup settings into the form; because account selection needs both the config
 * and the accounts, whichever arrives last calls selectAccount.
 */
package com.talnotec.upworker.feature.backup

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2BackupConfig

internal fun BackupFragment.showR2Config(config: R2BackupConfig?) {
    config ?: return
    selectedAccountId = config.accountId
    r2BackupPathInput.setText(config.backupPath)
    r2AutoBackupSwitch.isChecked = config.autoBackup
    currentR2Config = config
    selectAccount(loadedAccounts, config)
}

internal fun BackupFragment.selectAccount(accounts: List<Account>?, config: R2BackupConfig) {
    // Returns without changes when the accounts are not loaded yet or none matches the saved id.
    val account = accounts?.firstOrNull { it.id == config.accountId } ?: return
    accountInput.setText(account.name, false)
    selectedAccountId = account.id
    bucketInput.setText(config.bucketName, false)
}
