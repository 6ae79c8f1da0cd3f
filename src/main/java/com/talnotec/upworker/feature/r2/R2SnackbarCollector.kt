/*
 * Shows each emitted string as a short Snackbar on the fragment's root view.
 */
package com.talnotec.upworker.feature.r2

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class R2SnackbarCollector(private val fragment: R2Fragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Snackbar.make(fragment.binding.root, value, Snackbar.LENGTH_SHORT).show()
    }
}
