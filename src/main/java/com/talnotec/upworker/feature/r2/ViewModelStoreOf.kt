/*
 * Reads the ViewModel store from a lazily resolved owner, resolving it on first access.
 */
package com.talnotec.upworker.feature.r2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreOf(ownerDelegate: Lazy<ViewModelStoreOwner>): ViewModelStore =
    ownerDelegate.value.viewModelStore
