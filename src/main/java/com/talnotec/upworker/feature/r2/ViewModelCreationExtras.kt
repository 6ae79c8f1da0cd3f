package com.talnotec.upworker.feature.r2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal fun viewModelCreationExtras(
    extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): CreationExtras {
    // Extras from the producer take precedence and skip resolving the owner.
    extrasProducer?.invoke()?.let { return it }
    // The owner is only resolved when no extras were produced.
    // Owners without a default factory fall back to empty extras rather than failing.
    return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
