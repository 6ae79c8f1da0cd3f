/*
 * Adapts an owner-producing function into a named function type, calling the producer anew on
 * every invocation.
 */
package com.talnotec.upworker.feature.d1

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
