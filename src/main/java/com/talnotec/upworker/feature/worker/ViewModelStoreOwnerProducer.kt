package com.talnotec.upworker.feature.worker

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts whatever the producer returns to ViewModelStoreOwner.
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the value is not a ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
