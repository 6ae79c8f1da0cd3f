package com.talnotec.upworker.feature.route

// 用于获取ViewModelStoreOwner的producer
class StoreOwnerProducerTwo(private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner) :
    Function0<androidx.lifecycle.ViewModelStoreOwner> {
    /**
     * The owner is resolved on each call, not cached here.
     */
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner {
        return ownerProducer()
    }
}
