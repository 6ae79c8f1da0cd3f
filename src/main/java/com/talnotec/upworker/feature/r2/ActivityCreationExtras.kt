/*
 * Returns extras from the given producer when it supplies one, otherwise the host activity's
 * default creation extras.
 */
package com.talnotec.upworker.feature.r2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityCreationExtras(extrasProducer: (() -> CreationExtras)?): CreationExtras =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
