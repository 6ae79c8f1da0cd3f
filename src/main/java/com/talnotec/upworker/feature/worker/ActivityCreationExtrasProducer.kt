/*
 * Supplies ViewModel creation extras, using the given producer's result when present, otherwise
 * the host activity's default creation extras.
 */
package com.talnotec.upworker.feature.worker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A null producer falls back to the activity's extras; requireActivity throws if the fragment
     * is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
