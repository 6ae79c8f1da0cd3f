/*
 * Takes the ViewModelStore from a lazily resolved owner, forcing the Lazy only on the first
 * invoke.
 */
package com.talnotec.upworker.feature.route

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// 用于从Lazy委托获取ViewModelStore
class StoreFromLazyOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
