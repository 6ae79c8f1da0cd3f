/*
 * Supplies CreationExtras for a ViewModel tied to a lazily resolved owner, preferring a
 * caller-given producer.
 */
package com.talnotec.upworker.feature.d1

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class LazyOwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Without a producer result, the owner's default extras are used if it provides them;
        // otherwise CreationExtras.Empty, so creation still gets a non-null value.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
