/*
 * Shows the add-object button only while a bucket is selected and hides it on null.
 */
package com.talnotec.upworker.feature.r2

import android.view.View

suspend fun R2Fragment.observeSelectedBucket() {
    r2ViewModel.selectedBucket.collect { bucket ->
        binding.fabAddObject.visibility = if (bucket != null) View.VISIBLE else View.GONE
    }
}
