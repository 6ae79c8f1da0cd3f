package com.talnotec.upworker.feature.route

// 用于从Lazy委托获取ViewModelStore
class StoreFromLazyOwner(private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>) :
    Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * Reading the lazy value resolves the owner on first access.
     */
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
