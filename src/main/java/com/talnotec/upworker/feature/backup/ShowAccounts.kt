/*
 * Fills the account dropdown from a successful account load and keeps the list; other resource
 * states change nothing.
 */
package com.talnotec.upworker.feature.backup

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource

internal fun BackupFragment.showAccounts(accountResource: Resource<List<Account>>) {
    if (accountResource is Resource.Success) {
        val names = accountResource.data.map { it.name }
        accountAdapter.clear()
        accountAdapter.addAll(names)
        accountAdapter.notifyDataSetChanged()
        loadedAccounts = accountResource.data
        // Covers the case where the R2 config arrived before the accounts.
        currentR2Config?.let { selectAccount(accountResource.data, it) }
    }
}
