/*
 * Supplies CreationExtras for a ViewModel scoped to the fragment's host activity.
 */
package com.talnotec.upworker.feature.d1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the optional producer wins; otherwise the activity's defaults are
        // used.
        extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
