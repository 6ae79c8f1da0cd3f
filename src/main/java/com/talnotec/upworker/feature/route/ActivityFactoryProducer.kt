/*
 * Returns the host activity's default ViewModel factory, looked up through the fragment each time
 * it is invoked.
 */
package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// 用于获取ViewModel的Factory
class ActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws through requireActivity when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
