package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// 用于获取ViewModel的Factory
class FactoryFromLazyOwnerThree(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Falls back to the fragment's factory when the owner has no default factory of its own.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
