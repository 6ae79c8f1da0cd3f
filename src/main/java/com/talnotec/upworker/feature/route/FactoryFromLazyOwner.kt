/*
 * Chooses the ViewModel factory for a lazily resolved owner: that owner's default factory when it
 * has one, otherwise the fragment's own default factory.
 */
package com.talnotec.upworker.feature.route

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// 用于获取ViewModel的Factory
class FactoryFromLazyOwner(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner; a plain ViewModelStoreOwner makes the as? cast
        // yield null, which selects the fragment fallback.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
