/*
 * Sets the object progress bar's visibility from each emitted objects-loading flag.
 */
package com.talnotec.upworker.feature.r2

import android.view.View

suspend fun R2Fragment.observeObjectsLoading() {
    r2ViewModel.objectsLoadingState.collect { isLoading ->
        binding.objectProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
