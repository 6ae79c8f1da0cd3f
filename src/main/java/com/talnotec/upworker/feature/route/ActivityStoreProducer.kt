package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment

// 用于获取ViewModelStore
class ActivityStoreProducer(private val fragment: Fragment) : Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * Using the activity's store shares view models with other fragments of the same activity.
     */
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
