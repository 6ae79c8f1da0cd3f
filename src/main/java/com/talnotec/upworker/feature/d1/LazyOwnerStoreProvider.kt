/*
 * Returns the ViewModelStore of a lazily resolved owner, forcing that owner's initialization on
 * the first call.
 */
package com.talnotec.upworker.feature.d1

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyOwnerStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
