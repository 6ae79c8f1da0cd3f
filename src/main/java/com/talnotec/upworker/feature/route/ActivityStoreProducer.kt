/*
 * Resolves the host activity's ViewModelStore at call time, so ViewModels kept there belong to the
 * activity rather than this fragment.
 */
package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// 用于获取ViewModelStore
class ActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
