/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * the activity.
 */
package com.talnotec.upworker.feature.worker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
