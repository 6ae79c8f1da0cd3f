/*
 * Deletes a database by its uuid through the view model and shows a Snackbar with the result.
 */
package com.talnotec.upworker.feature.d1

import com.google.android.material.snackbar.Snackbar
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1Database

internal suspend fun D1ManagerFragment.deleteDatabaseAndReport(account: Account, db: D1Database) {
    val ok = viewModel.deleteDatabase(account, db.uuid)
    if (ok) {
        Snackbar.make(binding.root, "数据库已删除", Snackbar.LENGTH_SHORT).show()
        // The list is reloaded only after a successful delete, so a failure leaves the shown list
        // unchanged.
        viewModel.loadDatabases(account)
    } else {
        Snackbar.make(binding.root, "数据库删除失败", Snackbar.LENGTH_SHORT).show()
    }
}
