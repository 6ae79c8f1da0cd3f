package com.talnotec.upworker.core.network

import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.model.Zone
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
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

    // DNS
    @GET("zones/{zone_id}/dns_records")
    suspend fun listDnsRecords(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Query("per_page") perPage: Int = 100,
    ): Response<CloudflareResponse<List<DnsRecord>>>

    @POST("zones/{zone_id}/dns_records")
    suspend fun createDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Body record: DnsRecord,
    ): Response<CloudflareResponse<DnsRecord>>

    @PUT("zones/{zone_id}/dns_records/{record_id}")
    suspend fun updateDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("record_id") recordId: String,
        @Body record: DnsRecord,
    ): Response<CloudflareResponse<DnsRecord>>

    @DELETE("zones/{zone_id}/dns_records/{record_id}")
    suspend fun deleteDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("record_id") recordId: String,
    ): Response<CloudflareResponse<Any>>
}
