package com.talnotec.upworker.feature.worker

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner that the producer gives.
 */
class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
