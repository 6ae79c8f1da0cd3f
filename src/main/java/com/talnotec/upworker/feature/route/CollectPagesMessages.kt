/*
 * Shows each Pages view model message as a short Snackbar on the root view.
 */
package com.talnotec.upworker.feature.route

import com.google.android.material.snackbar.Snackbar

internal suspend fun RouteFragment.collectPagesMessages() {
    pagesViewModel.message.collect { msg ->
        Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
    }
}
