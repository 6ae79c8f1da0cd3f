/*
 * Starts one child coroutine per flow in the caller's scope, each collecting state from the
 * fragment's view models and updating its views. Because observe extends CoroutineScope, the
 * collectors belong to the caller's scope and are cancelled with it. The four coroutines run
 * independently, so a slow collector does not block the others.
 */
package com.talnotec.upworker.feature.worker

import android.view.View
import com.talnotec.upworker.core.util.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewModelsObserver(
    private val fragment: WorkerFragment
) {

    suspend fun CoroutineScope.observe() {
        launch {
            observeUploadState(fragment)
        }

        // Observe scripts
        launch {
            // An empty list only toggles visibility and does not call submitList, so the adapter
            // keeps its previous items while hidden. Autocomplete is updated in both cases.
            fragment.viewModel.scripts.collect { scripts ->
                if (scripts.isEmpty()) {
                    fragment.binding.emptyText.visibility = View.VISIBLE
                    fragment.binding.scriptsRecyclerView.visibility = View.GONE
                } else {
                    fragment.binding.emptyText.visibility = View.GONE
                    fragment.binding.scriptsRecyclerView.visibility = View.VISIBLE
                    fragment.scriptsAdapter.submitList(scripts)
                }
                // 更新自动联想下拉项
                fragment.updateWorkerNameAutoComplete(scripts)
            }
        }

        // Observe messages
        launch {
            fragment.viewModel.message.collect { message ->
                fragment.showToast(message)
            }
        }

        // Observe default account changes and reload when available
        launch {
            // Each non-null emission triggers loadScripts, and null emissions are ignored.
            fragment.accountViewModel.defaultAccount.collect { defaultAccount ->
                if (defaultAccount != null) {
                    // Account is available, now load scripts
                    fragment.loadScripts()
                }
            }
        }
    }

}
