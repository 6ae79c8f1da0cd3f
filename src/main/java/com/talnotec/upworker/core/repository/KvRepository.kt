/*
 * Each method makes one CloudFlareApi call inside safeApiCall, with the account's token as a
 * Bearer header and its accountId in the path. Namespace and key calls turn their response into a
 * Resource through toResource or toUnitResource, each with its own failure message. Values do not
 * use that route. getValue reads a successful body as plain text and parses the error envelope
 * only on failure. putValue sends the string as a text/plain request body.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareResponse
import com.talnotec.upworker.core.model.KvKey
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.KvNamespaceRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.errorMessage
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import javax.inject.Inject

/** The KV namespaces of an account, their keys and values. Values travel as raw UTF-8 bodies. */
class KvRepository @Inject constructor(
    private val api: CloudFlareApi,
) {
    /**
     * The Authorization value that every call in this class sends.
     */
    private val Account.auth get() = "Bearer $token"

    suspend fun getNamespaces(account: Account): Resource<List<KvNamespace>> = safeApiCall {
        api.listKvNamespaces(account.auth, account.accountId).toResource("获取命名空间失败")
    }

    suspend fun createNamespace(account: Account, title: String): Resource<KvNamespace> = safeApiCall {
        // Creating and renaming both send a KvNamespaceRequest that holds only the title.
        api.createKvNamespace(account.auth, account.accountId, KvNamespaceRequest(title)).toResource("创建命名空间失败")
    }

    suspend fun renameNamespace(account: Account, namespaceId: String, title: String): Resource<Unit> = safeApiCall {
        // The namespace id stays the same; only its title is replaced.
        api.renameKvNamespace(account.auth, account.accountId, namespaceId, KvNamespaceRequest(title))
            .toUnitResource("重命名命名空间失败")
    }

    suspend fun deleteNamespace(account: Account, namespaceId: String): Resource<Unit> = safeApiCall {
        api.deleteKvNamespace(account.auth, account.accountId, namespaceId).toUnitResource("删除命名空间失败")
    }

    suspend fun getKeys(account: Account, namespaceId: String): Resource<List<KvKey>> = safeApiCall {
        api.listKvKeys(account.auth, account.accountId, namespaceId).toResource("获取键列表失败")
    }

    suspend fun getValue(account: Account, namespaceId: String, key: String): Resource<String> = safeApiCall {
        // The response is a raw Retrofit Response rather than an envelope, so both branches below
        // handle it by hand.
        val response = api.getKvValue(account.auth, account.accountId, namespaceId, key)
        if (response.isSuccessful) {
            // A success without a body gives an empty string, so an empty value and a missing body
            // look the same to the caller.
            Resource.Success(response.body()?.string().orEmpty())
        } else {
            // A failed read answers the usual envelope: read its message the same way as elsewhere
            Resource.Error(Response.error<CloudflareResponse<Unit>>(response.errorBody()!!, response.raw()).errorMessage("读取值失败"))
        }
    }

    suspend fun putValue(account: Account, namespaceId: String, key: String, value: String): Resource<Unit> = safeApiCall {
        // The string is encoded with the charset named in the media type, so a value such as "é"
        // is stored as its two UTF-8 bytes.
        val body = value.toRequestBody("text/plain; charset=utf-8".toMediaType())
        api.putKvValue(account.auth, account.accountId, namespaceId, key, body).toUnitResource("保存键值失败")
    }

    suspend fun deleteKey(account: Account, namespaceId: String, key: String): Resource<Unit> = safeApiCall {
        // The key is removed by name; the namespace itself is untouched.
        api.deleteKvValue(account.auth, account.accountId, namespaceId, key).toUnitResource("删除键失败")
    }
}
