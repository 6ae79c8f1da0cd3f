/*
 * Declares the Cloudflare v4 REST calls the app makes, as a Retrofit interface of suspend
 * functions. Each call takes the Authorization header value first, then the account or zone id and
 * any item ids for the path, and returns Retrofit's Response. A non-2xx answer therefore does not
 * throw: the caller checks the HTTP status and reads either the parsed body or the error body,
 * while network failures still throw. Most answers are the CloudflareResponse envelope around a
 * core.model type; getKvValue and getWorkerScript return a raw ResponseBody, and queryAnalytics
 * returns a GraphQL response. Every {account_id} is Cloudflare's account id string, not the Room
 * id that Zone.accountId and R2BackupConfig.accountId hold.
 */
package com.talnotec.upworker.core.network

import com.google.gson.JsonObject
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.AnalyticsData
import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.CustomDomain
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.core.model.D1QueryRequest
import com.talnotec.upworker.core.model.D1QueryResult
import com.talnotec.upworker.core.model.Device
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayListItem
import com.talnotec.upworker.core.model.GatewayListPatchRequest
import com.talnotec.upworker.core.model.GatewayListRequest
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.GraphQLRequest
import com.talnotec.upworker.core.model.GraphQLResponse
import com.talnotec.upworker.core.model.KvKey
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.KvNamespaceRequest
import com.talnotec.upworker.core.model.PagesDeployment
import com.talnotec.upworker.core.model.PagesDomain
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.PagesProjectUpdateRequest
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.core.model.R2BucketList
import com.talnotec.upworker.core.model.R2CreateBucketRequest
import com.talnotec.upworker.core.model.R2CustomDomain
import com.talnotec.upworker.core.model.R2CustomDomainList
import com.talnotec.upworker.core.model.ServiceToken
import com.talnotec.upworker.core.model.ServiceTokenRequest
import com.talnotec.upworker.core.model.TunnelConfiguration
import com.talnotec.upworker.core.model.TunnelConfigurationRequest
import com.talnotec.upworker.core.model.TunnelConnection
import com.talnotec.upworker.core.model.TunnelCreateRequest
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.core.model.WorkerSecret
import com.talnotec.upworker.core.model.Zone
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Cloudflare's v4 API. Every call takes the Authorization header as its callers build it
 * ("Bearer <token>") and answers Cloudflare's envelope.
 */
interface CloudFlareApi {
    /**
     * Filters by account.id and asks for one page of up to perPage zones, 50 unless the caller
     * passes another count; no page number is sent, so the first page comes back. Zones parsed
     * here have accountId 0 because the API never sends it. It must be set to the Room account's
     * id before the rows go into the zones table, whose foreign key to Account needs a real id.
     */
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

    /**
     * Sent with id null, the record's id is left out of the body. The created record, with the id
     * Cloudflare gave it, comes back as the result. ttl and proxied go out as the DnsRecord
     * defaults, 1 and false, unless the caller set them.
     */
    @POST("zones/{zone_id}/dns_records")
    suspend fun createDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Body record: DnsRecord,
    ): Response<CloudflareResponse<DnsRecord>>

    /**
     * PUT carries the whole record, so every field in the body counts. A DnsRecord built without
     * ttl or proxied sends ttl 1 and proxied false even for a proxied record with a fixed TTL. The
     * path's recordId picks the record, whatever the body's id holds.
     */
    @PUT("zones/{zone_id}/dns_records/{record_id}")
    suspend fun updateDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("record_id") recordId: String,
        @Body record: DnsRecord,
    ): Response<CloudflareResponse<DnsRecord>>

    /**
     * The result is typed Any, so Gson reads whatever it holds into generic maps and lists.
     * Success shows in Response.isSuccessful and the envelope, not in a typed result; every delete
     * call in this interface answers this way.
     */
    @DELETE("zones/{zone_id}/dns_records/{record_id}")
    suspend fun deleteDnsRecord(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("record_id") recordId: String,
    ): Response<CloudflareResponse<Any>>

    // KV
    @GET("accounts/{account_id}/storage/kv/namespaces")
    suspend fun listKvNamespaces(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Query("per_page") perPage: Int = 100,
    ): Response<CloudflareResponse<List<KvNamespace>>>

    /**
     * The body is just the title. The returned namespace carries the id that the other KV calls
     * put in their namespace_id path.
     */
    @POST("accounts/{account_id}/storage/kv/namespaces")
    suspend fun createKvNamespace(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: KvNamespaceRequest,
    ): Response<CloudflareResponse<KvNamespace>>

    /**
     * Renames by sending the same KvNamespaceRequest as create to the namespace's own path. The id
     * stays; only the title in the body is new.
     */
    @PUT("accounts/{account_id}/storage/kv/namespaces/{namespace_id}")
    suspend fun renameKvNamespace(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
        @Body request: KvNamespaceRequest,
    ): Response<CloudflareResponse<Any>>

    /**
     * Takes the namespace's id, not its title, although both KvNamespace and KvNamespaceRequest
     * hold a title.
     */
    @DELETE("accounts/{account_id}/storage/kv/namespaces/{namespace_id}")
    suspend fun deleteKvNamespace(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * No cursor, limit or prefix is sent, so the answer is the first page of keys only. Each KvKey
     * holds its name, expiry and raw metadata JSON but never the value, which getKvValue fetches
     * one key at a time.
     */
    @GET("accounts/{account_id}/storage/kv/namespaces/{namespace_id}/keys")
    suspend fun listKvKeys(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
    ): Response<CloudflareResponse<List<KvKey>>>

    /** The value as stored: a raw body, not an envelope. */
    @GET("accounts/{account_id}/storage/kv/namespaces/{namespace_id}/values/{key_name}")
    suspend fun getKvValue(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
        @Path("key_name") keyName: String,
    ): Response<ResponseBody>

    /**
     * The value goes out as the RequestBody's raw bytes with the caller's content type, not as
     * JSON, so a body built from hello is stored as those five bytes without quotes. Retrofit
     * percent-encodes keyName, slashes included, so a key like a/b stays one path segment.
     */
    @PUT("accounts/{account_id}/storage/kv/namespaces/{namespace_id}/values/{key_name}")
    suspend fun putKvValue(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
        @Path("key_name") keyName: String,
        @Body value: RequestBody,
    ): Response<CloudflareResponse<Any>>

    /**
     * keyName is encoded as in putKvValue, so it must be passed as stored, not pre-encoded. A name
     * already holding %2F would be encoded again to %252F and miss the key.
     */
    @DELETE("accounts/{account_id}/storage/kv/namespaces/{namespace_id}/values/{key_name}")
    suspend fun deleteKvValue(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("namespace_id") namespaceId: String,
        @Path("key_name") keyName: String,
    ): Response<CloudflareResponse<Any>>

    // Dashboard
    /** Cloudflare's GraphQL analytics endpoint; it answers GraphQL's data/errors, not the v4 envelope. */
    @POST("graphql")
    suspend fun queryAnalytics(
        @Header("Authorization") token: String,
        @Body request: GraphQLRequest,
    ): Response<GraphQLResponse<AnalyticsData>>

    // Zero Trust Access: applications, their policies and groups
    @GET("accounts/{account_id}/access/apps")
    suspend fun listAccessApplications(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<AccessApplication>>>

    /**
     * Creates an Access application from an AccessApplicationRequest. The policy calls below need
     * the app id that this result carries.
     */
    @POST("accounts/{account_id}/access/apps")
    suspend fun createAccessApplication(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: AccessApplicationRequest,
    ): Response<CloudflareResponse<AccessApplication>>

    /**
     * Reads one application by id. Policies and groups have no single-item read in this interface,
     * so their state comes from listings.
     */
    @GET("accounts/{account_id}/access/apps/{app_id}")
    suspend fun getAccessApplication(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
    ): Response<CloudflareResponse<AccessApplication>>

    /**
     * PUT, unlike the PATCH calls further down, carries the whole AccessApplicationRequest for the
     * app named by appId.
     */
    @PUT("accounts/{account_id}/access/apps/{app_id}")
    suspend fun updateAccessApplication(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
        @Body request: AccessApplicationRequest,
    ): Response<CloudflareResponse<AccessApplication>>

    /**
     * Deletes the application by id; the result is untyped, as for deleteDnsRecord.
     */
    @DELETE("accounts/{account_id}/access/apps/{app_id}")
    suspend fun deleteAccessApplication(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Policies live under their application, so both the account id and the app id are needed; the
     * result is the created AccessPolicy.
     */
    @POST("accounts/{account_id}/access/apps/{app_id}/policies")
    suspend fun createAppPolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
        @Body request: AccessPolicyRequest,
    ): Response<CloudflareResponse<AccessPolicy>>

    /**
     * Addresses the policy by the app it belongs to and its own id, and sends the same
     * AccessPolicyRequest type as create, whole.
     */
    @PUT("accounts/{account_id}/access/apps/{app_id}/policies/{policy_id}")
    suspend fun updateAppPolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
        @Path("policy_id") policyId: String,
        @Body request: AccessPolicyRequest,
    ): Response<CloudflareResponse<AccessPolicy>>

    /**
     * Removes one policy from the app; the path still needs the app id, and the app itself is not
     * deleted by this call.
     */
    @DELETE("accounts/{account_id}/access/apps/{app_id}/policies/{policy_id}")
    suspend fun deleteAppPolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("app_id") appId: String,
        @Path("policy_id") policyId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Groups sit under the account, not under an application, so only the account id is needed.
     */
    @GET("accounts/{account_id}/access/groups")
    suspend fun listAccessGroups(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<AccessGroup>>>

    /**
     * The created AccessGroup in the result carries the id that updateAccessGroup and
     * deleteAccessGroup take.
     */
    @POST("accounts/{account_id}/access/groups")
    suspend fun createAccessGroup(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: AccessGroupRequest,
    ): Response<CloudflareResponse<AccessGroup>>

    /**
     * PUT with the full AccessGroupRequest for groupId, the same body type that create sends.
     */
    @PUT("accounts/{account_id}/access/groups/{group_id}")
    suspend fun updateAccessGroup(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("group_id") groupId: String,
        @Body request: AccessGroupRequest,
    ): Response<CloudflareResponse<AccessGroup>>

    /**
     * Deletes the group by its id; the result is untyped.
     */
    @DELETE("accounts/{account_id}/access/groups/{group_id}")
    suspend fun deleteAccessGroup(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("group_id") groupId: String,
    ): Response<CloudflareResponse<Any>>

    // R2
    @GET("accounts/{account_id}/r2/buckets")
    suspend fun listR2Buckets(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<R2BucketList>>

    /**
     * Returns the bucket itself, not the R2BucketList wrapper that listR2Buckets answers with.
     */
    @POST("accounts/{account_id}/r2/buckets")
    suspend fun createR2Bucket(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: R2CreateBucketRequest,
    ): Response<CloudflareResponse<R2Bucket>>

    /**
     * Takes the bucket's name, since R2 buckets have no separate id in these models; Retrofit
     * percent-encodes it into the path.
     */
    @DELETE("accounts/{account_id}/r2/buckets/{bucket_name}")
    suspend fun deleteR2Bucket(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("bucket_name") bucketName: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * The result wraps the domains in R2CustomDomainList, as bucket listing wraps buckets, so
     * callers read its domains field.
     */
    @GET("accounts/{account_id}/r2/buckets/{bucket_name}/domains/custom")
    suspend fun listR2CustomDomains(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("bucket_name") bucketName: String,
    ): Response<CloudflareResponse<R2CustomDomainList>>

    /**
     * The body is an R2CustomDomain, so enabled goes out true unless set false. zoneId names which
     * of the account's zones holds the domain.
     */
    @POST("accounts/{account_id}/r2/buckets/{bucket_name}/domains/custom")
    suspend fun addR2CustomDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("bucket_name") bucketName: String,
        @Body request: R2CustomDomain,
    ): Response<CloudflareResponse<R2CustomDomain>>

    /**
     * The domain name goes in the path and is percent-encoded by Retrofit. A name like
     * files.example.com has no character that encoding changes.
     */
    @DELETE("accounts/{account_id}/r2/buckets/{bucket_name}/domains/custom/{domain}")
    suspend fun removeR2CustomDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("bucket_name") bucketName: String,
        @Path("domain") domain: String,
    ): Response<CloudflareResponse<Any>>

    // D1
    @GET("accounts/{account_id}/d1/database")
    suspend fun listD1Databases(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<D1Database>>>

    /**
     * The body is a flat string map that the caller builds, serialized as a JSON object of string
     * values; the result is the created D1Database.
     */
    @POST("accounts/{account_id}/d1/database")
    suspend fun createD1Database(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body body: Map<String, String>,
    ): Response<CloudflareResponse<D1Database>>

    /**
     * databaseId is the D1 database's id, not its name.
     */
    @DELETE("accounts/{account_id}/d1/database/{database_id}")
    suspend fun deleteD1Database(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("database_id") databaseId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Sends a D1QueryRequest and gets a list of D1QueryResult inside one envelope, not a single
     * result object.
     */
    @POST("accounts/{account_id}/d1/database/{database_id}/query")
    suspend fun queryD1Database(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("database_id") databaseId: String,
        @Body request: D1QueryRequest,
    ): Response<CloudflareResponse<List<D1QueryResult>>>

    // Workers
    @GET("accounts/{account_id}/workers/scripts")
    suspend fun listWorkerScripts(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<WorkerScript>>>

    /** The script's source as uploaded: a raw body, not an envelope. */
    @GET("accounts/{account_id}/workers/scripts/{script_name}")
    suspend fun getWorkerScript(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
    ): Response<ResponseBody>

    /** Uploads a script: a `metadata` part (main_module or body_part, bindings) and the part it names. */
    @Multipart
    @PUT("accounts/{account_id}/workers/scripts/{script_name}")
    suspend fun uploadWorkerScript(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
        @Part metadata: MultipartBody.Part,
        @Part script: MultipartBody.Part,
    ): Response<CloudflareResponse<WorkerScript>>

    /**
     * Deletes the script by name; the name goes into the path percent-encoded.
     */
    @DELETE("accounts/{account_id}/workers/scripts/{script_name}")
    suspend fun deleteWorkerScript(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * The result is left as a raw JsonObject, not a WorkerScript. A caller that wants the bindings
     * reads them out of that object itself.
     */
    @GET("accounts/{account_id}/workers/scripts/{script_name}/settings")
    suspend fun getWorkerSettings(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
    ): Response<CloudflareResponse<JsonObject>>

    /**
     * A multipart PATCH whose single part is named settings. The RequestBody must already hold the
     * settings JSON with its content type, because Retrofit sends it as is. The answer, like
     * getWorkerSettings, is an untyped JsonObject.
     */
    @Multipart
    @PATCH("accounts/{account_id}/workers/scripts/{script_name}/settings")
    suspend fun updateWorkerSettings(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
        @Part("settings") settings: RequestBody,
    ): Response<CloudflareResponse<JsonObject>>

    /**
     * The body is one WorkerSecret, whose type is secret_text unless set. The secret's name
     * travels in the body, not the path, unlike deleteWorkerSecret.
     */
    @PUT("accounts/{account_id}/workers/scripts/{script_name}/secrets")
    suspend fun putWorkerSecret(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
        @Body secret: WorkerSecret,
    ): Response<CloudflareResponse<Any>>

    /**
     * secretName is the name the secret was put under, percent-encoded into the path.
     */
    @DELETE("accounts/{account_id}/workers/scripts/{script_name}/secrets/{secret_name}")
    suspend fun deleteWorkerSecret(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("script_name") scriptName: String,
        @Path("secret_name") secretName: String,
    ): Response<CloudflareResponse<Any>>

    // Zero Trust tunnels and devices
    @GET("accounts/{account_id}/cfd_tunnel")
    suspend fun listCloudflaredTunnels(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<CloudflareTunnel>>>

    /**
     * Sends a TunnelCreateRequest; the created tunnel comes back as CloudflareTunnel.
     */
    @POST("accounts/{account_id}/cfd_tunnel")
    suspend fun createCloudflaredTunnel(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: TunnelCreateRequest,
    ): Response<CloudflareResponse<CloudflareTunnel>>

    /**
     * Deletes the tunnel by its id; the result is untyped.
     */
    @DELETE("accounts/{account_id}/cfd_tunnel/{tunnel_id}")
    suspend fun deleteCloudflaredTunnel(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("tunnel_id") tunnelId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Each TunnelConnection is one cloudflared client with its conns list. An empty result means
     * no client is listed, and a client with empty conns has no open connection.
     */
    @GET("accounts/{account_id}/cfd_tunnel/{tunnel_id}/connections")
    suspend fun listTunnelConnections(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("tunnel_id") tunnelId: String,
    ): Response<CloudflareResponse<List<TunnelConnection>>>

    /**
     * The result wraps the configuration in TunnelConfiguration with tunnel_id and version; the
     * rules are in config.ingress.
     */
    @GET("accounts/{account_id}/cfd_tunnel/{tunnel_id}/configurations")
    suspend fun getTunnelConfiguration(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("tunnel_id") tunnelId: String,
    ): Response<CloudflareResponse<TunnelConfiguration>>

    /**
     * PUT carries the whole TunnelConfig, so the ingress list must be complete. For example, a
     * hostname rule followed by a rule with service http_status:404 and no hostname, which is the
     * last rule and matches every request.
     */
    @PUT("accounts/{account_id}/cfd_tunnel/{tunnel_id}/configurations")
    suspend fun updateTunnelConfiguration(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("tunnel_id") tunnelId: String,
        @Body request: TunnelConfigurationRequest,
    ): Response<CloudflareResponse<TunnelConfiguration>>

    /**
     * Lists the account's devices; the ids here are what revokeDevice takes.
     */
    @GET("accounts/{account_id}/devices")
    suspend fun listDevices(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<Device>>>

    /** The body is the JSON array of the devices' ids; callers pass one or more ids. */
    @POST("accounts/{account_id}/devices/revoke")
    suspend fun revokeDevice(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body vararg deviceIds: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * This path uses the plural policies, while create, update and delete below use the singular
     * policy.
     */
    @GET("accounts/{account_id}/devices/policies")
    suspend fun listDevicePolicies(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<DeviceSettingsPolicy>>>

    /**
     * Creates a device settings policy; the id in its result is what update and delete put in the
     * path.
     */
    @POST("accounts/{account_id}/devices/policy")
    suspend fun createDevicePolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: DeviceSettingsPolicyRequest,
    ): Response<CloudflareResponse<DeviceSettingsPolicy>>

    /**
     * PATCH rather than PUT, sending a DeviceSettingsPolicyRequest for policyId.
     */
    @PATCH("accounts/{account_id}/devices/policy/{policy_id}")
    suspend fun updateDevicePolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("policy_id") policyId: String,
        @Body request: DeviceSettingsPolicyRequest,
    ): Response<CloudflareResponse<DeviceSettingsPolicy>>

    /**
     * Deletes one device settings policy by its id.
     */
    @DELETE("accounts/{account_id}/devices/policy/{policy_id}")
    suspend fun deleteDevicePolicy(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("policy_id") policyId: String,
    ): Response<CloudflareResponse<Any>>

    // Pages
    @GET("accounts/{account_id}/pages/projects")
    suspend fun listPagesProjects(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<PagesProject>>>

    /** The body holds the project's name and production_branch. */
    @POST("accounts/{account_id}/pages/projects")
    suspend fun createPagesProject(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Body body: Map<String, String>,
    ): Response<CloudflareResponse<PagesProject>>

    /**
     * Returns PagesProjectDetail rather than the PagesProject that listing gives. Unlike the
     * listing, it carries deployment_configs with each environment's variables and bindings.
     */
    @GET("accounts/{account_id}/pages/projects/{project_name}")
    suspend fun getPagesProject(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
    ): Response<CloudflareResponse<PagesProjectDetail>>

    /**
     * For example, production.envVars of {"A": EnvVarUpdate("1", "plain_text"), "B": null} with
     * preview null goes out as
     * {"deployment_configs":{"production":{"env_vars":{"A":{"value":"1","type":"plain_text"},"B":null}}}}.
     * A is set, B is removed, and preview is not touched.
     */
    @PATCH("accounts/{account_id}/pages/projects/{project_name}")
    suspend fun updatePagesProject(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
        @Body request: PagesProjectUpdateRequest,
    ): Response<CloudflareResponse<PagesProjectDetail>>

    /**
     * Every Pages path addresses the project by name, not by the id that PagesProject also holds.
     */
    @DELETE("accounts/{account_id}/pages/projects/{project_name}")
    suspend fun deletePagesProject(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * No page parameter is sent, so the result is the first page of deployments that Cloudflare
     * returns.
     */
    @GET("accounts/{account_id}/pages/projects/{project_name}/deployments")
    suspend fun listPagesDeployments(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
    ): Response<CloudflareResponse<List<PagesDeployment>>>

    /** A direct upload: the manifest maps each file's path to its hash, and each file goes in a part named by its hash. */
    @Multipart
    @POST("accounts/{account_id}/pages/projects/{project_name}/deployments")
    suspend fun createPagesDeployment(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
        @Part("manifest") manifest: RequestBody,
        @Part("branch") branch: RequestBody?,
        @Part file: MultipartBody.Part,
    ): Response<CloudflareResponse<PagesDeployment>>

    /**
     * Retries a deployment by its id; no body is sent and the result is a PagesDeployment.
     */
    @POST("accounts/{account_id}/pages/projects/{project_name}/deployments/{deployment_id}/retry")
    suspend fun retryPagesDeployment(
        @Header("Authorization") authHeader: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
        @Path("deployment_id") deploymentId: String,
    ): Response<CloudflareResponse<PagesDeployment>>

    // Zero Trust Gateway and service tokens
    @GET("accounts/{account_id}/gateway/rules")
    suspend fun listGatewayRules(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<GatewayRule>>>

    /**
     * GatewayRuleRequest needs non-null filters and traffic, for example filters ["http"] with
     * traffic http.request.host == "example.com"; precedence may be null.
     */
    @POST("accounts/{account_id}/gateway/rules")
    suspend fun createGatewayRule(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: GatewayRuleRequest,
    ): Response<CloudflareResponse<GatewayRule>>

    /**
     * PUT sends the whole GatewayRuleRequest, including enabled, so turning a rule on or off needs
     * all its other fields as well.
     */
    @PUT("accounts/{account_id}/gateway/rules/{rule_id}")
    suspend fun updateGatewayRule(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("rule_id") ruleId: String,
        @Body request: GatewayRuleRequest,
    ): Response<CloudflareResponse<GatewayRule>>

    /**
     * Deletes a Gateway rule by its id.
     */
    @DELETE("accounts/{account_id}/gateway/rules/{rule_id}")
    suspend fun deleteGatewayRule(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("rule_id") ruleId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * The items are not in this listing; getGatewayListItems fetches them one list at a time.
     */
    @GET("accounts/{account_id}/gateway/lists")
    suspend fun listGatewayLists(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<GatewayList>>>

    /**
     * Creates the list and its first items in one call; GatewayListRequest.type sets what kind of
     * values the list holds.
     */
    @POST("accounts/{account_id}/gateway/lists")
    suspend fun createGatewayList(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: GatewayListRequest,
    ): Response<CloudflareResponse<GatewayList>>

    /**
     * Each item arrives as an object with a value field; no page parameter is sent.
     */
    @GET("accounts/{account_id}/gateway/lists/{list_id}/items")
    suspend fun getGatewayListItems(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("list_id") listId: String,
    ): Response<CloudflareResponse<List<GatewayListItem>>>

    /**
     * Adds and removes in one PATCH: append takes item objects, remove takes bare values. For
     * example, append [GatewayListItem("a.example.com")] with remove ["b.example.com"] goes out as
     * {"append":[{"value":"a.example.com"}],"remove":["b.example.com"]}.
     */
    @PATCH("accounts/{account_id}/gateway/lists/{list_id}")
    suspend fun patchGatewayList(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("list_id") listId: String,
        @Body request: GatewayListPatchRequest,
    ): Response<CloudflareResponse<GatewayList>>

    /**
     * Deletes the Gateway list by its id.
     */
    @DELETE("accounts/{account_id}/gateway/lists/{list_id}")
    suspend fun deleteGatewayList(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("list_id") listId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * networks is nullable in each result, so readers must handle a location that has none.
     */
    @GET("accounts/{account_id}/gateway/locations")
    suspend fun listGatewayLocations(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<GatewayLocation>>>

    /**
     * GatewayLocationRequest needs a networks list, each LocationNetwork holding one CIDR string.
     */
    @POST("accounts/{account_id}/gateway/locations")
    suspend fun createGatewayLocation(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: GatewayLocationRequest,
    ): Response<CloudflareResponse<GatewayLocation>>

    /**
     * PUT sends name and networks together, so the list given stands for the location's whole set
     * of networks.
     */
    @PUT("accounts/{account_id}/gateway/locations/{location_id}")
    suspend fun updateGatewayLocation(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("location_id") locationId: String,
        @Body request: GatewayLocationRequest,
    ): Response<CloudflareResponse<GatewayLocation>>

    /**
     * Deletes the location by its id.
     */
    @DELETE("accounts/{account_id}/gateway/locations/{location_id}")
    suspend fun deleteGatewayLocation(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("location_id") locationId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Lists the account's Access service tokens with their client ids and expiry.
     */
    @GET("accounts/{account_id}/access/service_tokens")
    suspend fun listServiceTokens(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<ServiceToken>>>

    /**
     * Only name and duration are sent; the client id and secret come back in the result.
     */
    @POST("accounts/{account_id}/access/service_tokens")
    suspend fun createServiceToken(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body request: ServiceTokenRequest,
    ): Response<CloudflareResponse<ServiceToken>>

    /**
     * Deletes a token by its id, not by its client id.
     */
    @DELETE("accounts/{account_id}/access/service_tokens/{token_id}")
    suspend fun deleteServiceToken(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("token_id") tokenId: String,
    ): Response<CloudflareResponse<Any>>

    // Worker routes and custom domains
    @GET("zones/{zone_id}/workers/routes")
    suspend fun listWorkerRoutes(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
    ): Response<CloudflareResponse<List<WorkerRoute>>>

    /**
     * Routes are per zone, unlike Worker custom domains, which sit under the account. A route
     * built with id null leaves the id out of the body.
     */
    @POST("zones/{zone_id}/workers/routes")
    suspend fun createWorkerRoute(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Body route: WorkerRoute,
    ): Response<CloudflareResponse<WorkerRoute>>

    /**
     * PUT with the route's pattern and script for routeId; the path chooses the route, not the
     * body's id.
     */
    @PUT("zones/{zone_id}/workers/routes/{route_id}")
    suspend fun updateWorkerRoute(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("route_id") routeId: String,
        @Body route: WorkerRoute,
    ): Response<CloudflareResponse<WorkerRoute>>

    /**
     * Deletes the route by zone and route id; the script it pointed at is not deleted by this
     * call.
     */
    @DELETE("zones/{zone_id}/workers/routes/{route_id}")
    suspend fun deleteWorkerRoute(
        @Header("Authorization") token: String,
        @Path("zone_id") zoneId: String,
        @Path("route_id") routeId: String,
    ): Response<CloudflareResponse<Any>>

    /**
     * Lists the custom domains of every script in the account, not of one script; service names
     * the script each domain belongs to.
     */
    @GET("accounts/{account_id}/workers/domains")
    suspend fun listWorkerDomains(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
    ): Response<CloudflareResponse<List<CustomDomain>>>

    /** The body holds hostname, service, zone_id and environment. */
    @PUT("accounts/{account_id}/workers/domains")
    suspend fun attachWorkerDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Body body: Map<String, String>,
    ): Response<CloudflareResponse<CustomDomain>>

    /**
     * domainId is CustomDomain.id, not the hostname.
     */
    @DELETE("accounts/{account_id}/workers/domains/{domain_id}")
    suspend fun detachWorkerDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("domain_id") domainId: String,
    ): Response<CloudflareResponse<Any>>

    /** The body holds the domain's name. */
    @POST("accounts/{account_id}/pages/projects/{project_name}/domains")
    suspend fun addPagesDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
        @Body body: Map<String, String>,
    ): Response<CloudflareResponse<PagesDomain>>

    /**
     * Removes a domain by its name, not by the id that PagesDomain carries; Retrofit
     * percent-encodes the name into the path.
     */
    @DELETE("accounts/{account_id}/pages/projects/{project_name}/domains/{domain_name}")
    suspend fun deletePagesDomain(
        @Header("Authorization") token: String,
        @Path("account_id") accountId: String,
        @Path("project_name") projectName: String,
        @Path("domain_name") domainName: String,
    ): Response<CloudflareResponse<Any>>
}
