/*
 * Wraps an owner-producing lambda as a Function0 and calls it again on every invoke instead of
 * caching the owner.
 */
package com.talnotec.upworker.feature.route

import androidx.lifecycle.ViewModelStoreOwner

// 用于获取ViewModelStoreOwner的producer
class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
