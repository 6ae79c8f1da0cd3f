/*
 * Creates a database through the view model and reports the outcome in a Snackbar.
 */
package com.talnotec.upworker.feature.d1

import com.google.android.material.snackbar.Snackbar
import com.talnotec.upworker.core.model.Account

internal suspend fun D1ManagerFragment.addDatabaseAndReport(account: Account, name: String) {
    val ok = viewModel.createDatabase(account, name)
    if (ok) {
        Snackbar.make(binding.root, "数据库创建成功", Snackbar.LENGTH_SHORT).show()
        // Reload only on success so the new database shows up in the list.
        viewModel.loadDatabases(account)
    } else {
        Snackbar.make(binding.root, "数据库创建失败", Snackbar.LENGTH_SHORT).show()
    }
}
