/*
 * Shows the progress bar while the loading flow reports true, and removes it from the layout
 * otherwise.
 */
package com.talnotec.upworker.feature.pages

import android.view.View

internal suspend fun PagesFragment.observeLoadingState() {
    pagesViewModel.loadingState.collect { isLoading ->
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
