package com.talnotec.upworker.core.util

import com.google.gson.Gson
import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.Resource
import retrofit2.Response

/**
 * Cloudflare's first error message of a failed call. Cloudflare answers errors with a 4xx status,
 * where Retrofit leaves body() null and the envelope sits in errorBody().
 */
fun Response<out CloudflareResponse<*>>.errorMessage(fallback: String): String =
    body()?.errors?.firstOrNull()?.message
        ?: runCatching {
            // An error body can be read only once; runCatching turns a body that is not JSON into
            // null, which gives the fallback.
            Gson().fromJson(errorBody()?.string(), CloudflareResponse::class.java)?.errors?.firstOrNull()?.message
        }.getOrNull()
        ?: fallback

/** The result of a call that succeeded, or its error message. */
fun <T> Response<CloudflareResponse<T>>.toResource(fallback: String): Resource<T> {
    // A success with a null result counts as an error, even when the envelope reports success.
    val result = body()?.result
    return if (isSuccessful && body()?.success == true && result != null) Resource.Success(result)
    else Resource.Error(errorMessage(fallback))
}

/** Success when the call succeeded (for deletes, whose result is not read), else its error message. */
fun Response<out CloudflareResponse<*>>.toUnitResource(fallback: String): Resource<Unit> =
    if (isSuccessful && body()?.success == true) Resource.Success(Unit) else Resource.Error(errorMessage(fallback))
