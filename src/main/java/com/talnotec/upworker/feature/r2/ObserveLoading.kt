/*
 * Shows the progress bar while the loading state is true and hides it otherwise.
 */
package com.talnotec.upworker.feature.r2

import android.view.View

suspend fun R2Fragment.observeLoading() {
    r2ViewModel.loadingState.collect { isLoading ->
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
