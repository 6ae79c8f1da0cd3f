package com.talnotec.upworker.core.util

import com.talnotec.upworker.core.model.Resource
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/** Runs an API call and turns a thrown exception (no network, bad JSON ...) into Resource.Error. */
suspend fun <T> safeApiCall(block: suspend () -> Resource<T>): Resource<T> =
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of returning an
        // error result.
        throw e
    } catch (e: Exception) {
        Timber.e(e, "API call failed")
        // An exception without a message gets a generic network-error text.
        Resource.Error(e.message ?: "网络错误，请稍后重试")
    }
