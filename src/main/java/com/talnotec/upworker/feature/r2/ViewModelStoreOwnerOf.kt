/*
 * Invokes the producer on each call and returns its owner unchanged.
 */
package com.talnotec.upworker.feature.r2

import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreOwnerOf(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner =
    ownerProducer()
