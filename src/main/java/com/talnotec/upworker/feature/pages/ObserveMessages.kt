/*
 * Shows each message from the Pages view model as a short Snackbar on the fragment's root view.
 */
package com.talnotec.upworker.feature.pages

import com.google.android.material.snackbar.Snackbar

internal suspend fun PagesFragment.observeMessages() {
    pagesViewModel.message.collect { message ->
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }
}
