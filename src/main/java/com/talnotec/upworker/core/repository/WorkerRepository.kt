package com.talnotec.upworker.core.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.CustomDomain
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerBinding
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.core.model.WorkerSecret
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.errorMessage
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import javax.inject.Inject

/**
 * An account's Workers scripts: their list, source, upload and deletion, the bindings in their
 * settings and their secrets. Gson writes the multipart JSON parts (metadata, settings).
 */
class WorkerRepository @Inject constructor(
    private val api: CloudFlareApi,
    private val gson: Gson,
) {
    /**
     * Every call below sends the account's token as a bearer Authorization header.
     */
    private val Account.auth get() = "Bearer $token"
    /**
     * Media type of the JSON metadata part and of the settings body.
     */
    private val jsonType = "application/json".toMediaType()

    suspend fun getScripts(account: Account): Resource<List<WorkerScript>> = safeApiCall {
        api.listWorkerScripts(account.auth, account.accountId).toResource("获取脚本列表失败")
    }

    /** The script's source, as it was uploaded. */
    suspend fun getScriptContent(account: Account, scriptName: String): Resource<String> = safeApiCall {
        // This reply is the raw source, not a Cloudflare envelope, so success and failure are
        // handled here instead of through toResource.
        val response = api.getWorkerScript(account.auth, account.accountId, scriptName)
        if (response.isSuccessful) {
            // A successful reply with no body gives an empty string, not an error.
            Resource.Success(response.body()?.string().orEmpty())
        } else {
            // The error body is wrapped in an envelope-typed Response so errorMessage can read
            // Cloudflare's error list; Retrofit gives a failed response a non-null errorBody().
            Resource.Error(Response.error<CloudflareResponse<Unit>>(response.errorBody()!!, response.raw()).errorMessage("获取脚本内容失败"))
        }
    }

    /**
     * Uploads the source under the name, creating or replacing the script. Source with ES module
     * syntax goes up as the main module, other source as a service worker's body part. The
     * script's existing bindings (secrets too) are kept.
     */
    suspend fun uploadScript(account: Account, scriptName: String, content: String): Resource<Unit> = safeApiCall {
        // Example: a line "  export default {" makes the source a module, uploaded as part
        // worker.js under main_module; "exports.x" or "importX" at a line start does not match,
        // and such source goes up as part script under body_part.
        val isModule = MODULE_SYNTAX.containsMatchIn(content)
        val partName = if (isModule) "worker.js" else "script"
        // No bindings are set by an upload; keep_bindings carries over the listed types from the
        // previous version.
        val metadata = mapOf(
            (if (isModule) "main_module" else "body_part") to partName,
            "bindings" to emptyList<Any>(),
            "keep_bindings" to KEPT_ON_UPLOAD,
        )
        val script = content.toRequestBody((if (isModule) "application/javascript+module" else "application/javascript").toMediaType())
        api.uploadWorkerScript(
            account.auth, account.accountId, scriptName,
            MultipartBody.Part.createFormData("metadata", null, gson.toJson(metadata).toRequestBody(jsonType)),
            MultipartBody.Part.createFormData(partName, "worker.js", script),
        ).toUnitResource("上传脚本失败")
    }

    suspend fun deleteScript(account: Account, scriptName: String): Resource<Unit> = safeApiCall {
        api.deleteWorkerScript(account.auth, account.accountId, scriptName).toUnitResource("删除脚本失败")
    }

    /** The script with the bindings of its settings. */
    suspend fun getScriptSettings(account: Account, scriptName: String): Resource<WorkerScript> = safeApiCall {
        // id is set to scriptName, whatever the settings JSON held.
        when (val settings = settings(account, scriptName)) {
            is Resource.Success -> Resource.Success(gson.fromJson(settings.data, WorkerScript::class.java).copy(id = scriptName))
            is Resource.Error -> settings
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Replaces the script's bindings of the given types with [bindings]. The bindings of other
     * types are sent back as read, so fields this app does not know stay; secrets, whose values
     * are never read, are kept through keep_bindings.
     */
    suspend fun updateBindings(account: Account, scriptName: String, types: Set<String>, bindings: List<WorkerBinding>): Resource<Unit> = safeApiCall {
        // A settings JSON without a bindings array counts as having no bindings.
        val current = when (val settings = settings(account, scriptName)) {
            is Resource.Success -> settings.data.getAsJsonArray("bindings")?.map { it.asJsonObject }.orEmpty()
            is Resource.Error -> return@safeApiCall settings
            Resource.Loading -> emptyList()
        }
        // A binding with no type field gives null, which is in no types set and is not SECRET, so
        // it is kept. Example: types {kv_namespace} with current [kv_namespace A, plain_text B,
        // secret_text C] sends back only B.
        val kept = current.filter { it.get("type")?.asString.let { type -> type !in types && type != SECRET } }
        // The new bindings follow the kept ones.
        val body = mapOf("bindings" to kept + bindings.map { gson.toJsonTree(it) }, "keep_bindings" to listOf(SECRET))
        api.updateWorkerSettings(account.auth, account.accountId, scriptName, gson.toJson(body).toRequestBody(jsonType))
            .toUnitResource("更新脚本配置失败")
    }

    /**
     * Makes the script's secrets those of the list: names no longer listed are deleted, and each
     * listed secret with a value is set (an empty value leaves an existing secret unchanged).
     */
    suspend fun updateSecrets(account: Account, scriptName: String, secrets: List<Pair<String, String>>): Resource<Unit> = safeApiCall {
        // Only the names of secret_text bindings are read.
        val existing = when (val script = getScriptSettings(account, scriptName)) {
            is Resource.Success -> script.data.bindings.orEmpty().filter { it.type == SECRET }.map { it.name }
            is Resource.Error -> return@safeApiCall script
            Resource.Loading -> emptyList()
        }
        val listed = secrets.map { it.first }.toSet()
        // Deletes run before sets, and the first failure stops the whole update, so an error can
        // leave some deletes done and no secret set.
        for (name in existing.filter { it !in listed }) {
            val deleted = api.deleteWorkerSecret(account.auth, account.accountId, scriptName, name).toUnitResource("删除机密变量失败")
            if (deleted is Resource.Error) return@safeApiCall deleted
        }
        // Example: existing [A, B] and list [(A, ""), (C, "x")]: B is deleted, A is left as it
        // was, C is set to "x".
        for ((name, text) in secrets.filter { it.second.isNotEmpty() }) {
            val put = api.putWorkerSecret(account.auth, account.accountId, scriptName, WorkerSecret(name, text)).toUnitResource("设置机密变量失败")
            if (put is Resource.Error) return@safeApiCall put
        }
        Resource.Success(Unit)
    }

    suspend fun getRoutes(account: Account, zoneId: String): Resource<List<WorkerRoute>> = safeApiCall {
        // Routes belong to a zone, so zoneId takes the place of accountId; the account only
        // supplies the token.
        api.listWorkerRoutes(account.auth, zoneId).toResource("获取路由列表失败")
    }

    suspend fun createRoute(account: Account, zoneId: String, route: WorkerRoute): Resource<Unit> = safeApiCall {
        api.createWorkerRoute(account.auth, zoneId, route).toUnitResource("创建路由失败")
    }

    suspend fun updateRoute(account: Account, zoneId: String, route: WorkerRoute): Resource<Unit> = safeApiCall {
        // The id goes in the path only; the body is sent with id set to null.
        api.updateWorkerRoute(account.auth, zoneId, route.id.orEmpty(), route.copy(id = null)).toUnitResource("更新路由失败")
    }

    suspend fun deleteRoute(account: Account, zoneId: String, routeId: String): Resource<Unit> = safeApiCall {
        api.deleteWorkerRoute(account.auth, zoneId, routeId).toUnitResource("删除路由失败")
    }

    suspend fun getCustomDomains(account: Account): Resource<List<CustomDomain>> = safeApiCall {
        api.listWorkerDomains(account.auth, account.accountId).toResource("获取自定义域名失败")
    }

    /** Attaches [hostname], in the zone [zoneId], to the script's production environment. */
    suspend fun addCustomDomain(account: Account, hostname: String, scriptName: String, zoneId: String): Resource<Unit> = safeApiCall {
        // The environment is always production.
        val body = mapOf("hostname" to hostname, "service" to scriptName, "zone_id" to zoneId, "environment" to "production")
        api.attachWorkerDomain(account.auth, account.accountId, body).toUnitResource("添加自定义域名失败")
    }

    suspend fun removeCustomDomain(account: Account, domainId: String): Resource<Unit> = safeApiCall {
        api.detachWorkerDomain(account.auth, account.accountId, domainId).toUnitResource("删除自定义域名失败")
    }

    /**
     * Read as a raw JsonObject so fields the models lack survive; getScriptSettings and
     * updateBindings both use it.
     */
    private suspend fun settings(account: Account, scriptName: String): Resource<JsonObject> =
        api.getWorkerSettings(account.auth, account.accountId, scriptName).toResource("获取脚本配置失败")

    private companion object {
        const val SECRET = "secret_text"

        /** The binding types an upload keeps from the script's previous version. */
        val KEPT_ON_UPLOAD = listOf("plain_text", "json", SECRET, "kv_namespace", "r2_bucket", "d1")

        /** An import or export statement at the start of a line marks an ES module. */
        val MODULE_SYNTAX = Regex("^\\s*(import|export)\\s", RegexOption.MULTILINE)
    }
}
