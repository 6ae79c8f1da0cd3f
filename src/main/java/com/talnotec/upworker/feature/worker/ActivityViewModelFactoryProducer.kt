/*
 * Supplies the host activity's default ViewModel factory on each call, so the fragment's
 * ViewModels are built with the activity's factory.
 */
package com.talnotec.upworker.feature.worker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
