package com.talnotec.upworker.core.network

import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.Zone
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Cloudflare's v4 API. Every call takes the Authorization header as its callers build it
 * ("Bearer <token>") and answers Cloudflare's envelope.
 */
interface CloudFlareApi {
    @GET("zones")
    suspend fun listZones(
        @Header("Authorization") token: String,
        @Query("account.id") accountId: String,
        @Query("per_page") perPage: Int = 50,
    ): Response<CloudflareResponse<List<Zone>>>
}
