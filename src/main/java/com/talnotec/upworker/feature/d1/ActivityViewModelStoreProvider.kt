/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are shared with
 * that activity and its other fragments.
 */
package com.talnotec.upworker.feature.d1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
