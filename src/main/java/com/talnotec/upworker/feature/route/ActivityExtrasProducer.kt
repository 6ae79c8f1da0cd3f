/*
 * Supplies ViewModel creation extras, preferring a caller-given producer over the host activity's
 * default extras.
 */
package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// 用于获取创建ViewModel所需的extras
class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment has no activity yet, so invoke this only once the
        // fragment is attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
