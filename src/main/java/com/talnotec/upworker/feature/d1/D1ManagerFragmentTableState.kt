/*
 * Reacts to table-list state on the manager fragment: on success it hides internal tables and then
 * loads the first visible one or clears table data; other states are ignored.
 */
package com.talnotec.upworker.feature.d1

import com.talnotec.upworker.core.model.D1Table
import com.talnotec.upworker.core.common.UiState

internal fun D1ManagerFragment.handleTableState(state: UiState<List<D1Table>>) {
    when (state) {
        is UiState.Success -> {
            // Names prefixed with _cf_ or sqlite_ are dropped; for example [sqlite_sequence,
            // users] leaves users, which becomes current.
            val visibleTables = state.data.filterNot {
                it.name.startsWith("_cf_") || it.name.startsWith("sqlite_")
            }
            if (visibleTables.isNotEmpty()) {
                currentTable = visibleTables.first()
                loadTableData(visibleTables.first())
            } else {
                viewModel.clearTableData()
            }
        }
        else -> Unit
    }
}
