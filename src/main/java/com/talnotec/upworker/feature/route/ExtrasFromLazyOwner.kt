/*
 * Produces ViewModel creation extras from a lazily resolved owner when the caller gives no extras
 * producer of its own.
 */
package com.talnotec.upworker.feature.route

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// 用于从Lazy委托获取Extras
class ExtrasFromLazyOwner(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner Lazy is only forced when no explicit producer was given.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            // An owner without a default factory has no default extras, so CreationExtras.Empty is
            // returned instead.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
