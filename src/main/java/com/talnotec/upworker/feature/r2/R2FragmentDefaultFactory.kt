/*
 * Builds a ViewModelProvider.Factory on each call, reading the lazily resolved store owner only at
 * that point rather than when constructed.
 */
package com.talnotec.upworker.feature.r2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class R2FragmentDefaultFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    // Prefer the owner's default factory, falling back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on first call; an owner lacking
        // HasDefaultViewModelProviderFactory makes the as? cast yield null.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
