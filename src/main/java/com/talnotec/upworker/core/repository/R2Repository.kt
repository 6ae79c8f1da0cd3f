/*
 * Bucket and custom-domain calls go through CloudFlareApi, with the account's token as a Bearer
 * header, and through toResource or toUnitResource. Object calls go to r2S3Client instead. Their
 * results are wrapped straight in Resource.Success, so they carry no failure message of their own:
 * an exception from the client is left to safeApiCall. The bucket and domain lists come back
 * wrapped in an object, and mapData takes the list out of a success.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.core.model.R2CreateBucketRequest
import com.talnotec.upworker.core.model.R2CustomDomain
import com.talnotec.upworker.core.model.R2Object
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.network.R2S3Client
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import javax.inject.Inject

/** R2: buckets and their custom domains through Cloudflare's API, objects through the S3 client. */
class R2Repository @Inject constructor(
    private val api: CloudFlareApi,
    private val r2S3Client: R2S3Client,
) {
    /**
     * The Authorization value that every CloudFlareApi call in this class sends.
     */
    private val Account.auth get() = "Bearer $token"

    /** Cloudflare wraps these lists in an object: unwrap the data of a success. */
    private fun <T, R> Resource<T>.mapData(transform: (T) -> R): Resource<R> =
        when (this) {
            is Resource.Success -> Resource.Success(transform(data))
            is Resource.Error -> this
            // Only a success is transformed; Error and Loading keep their values, so a failed
            // listing still reports its own message.
            Resource.Loading -> Resource.Loading
        }

    suspend fun getBuckets(account: Account): Resource<List<R2Bucket>> = safeApiCall {
        // A success whose wrapper holds buckets [a, b] becomes Resource.Success([a, b]).
        api.listR2Buckets(account.auth, account.accountId).toResource("获取存储桶失败").mapData { it.buckets }
    }

    suspend fun createBucket(account: Account, name: String, location: String?): Resource<R2Bucket> = safeApiCall {
        // The location is optional and is sent as given, null included.
        api.createR2Bucket(account.auth, account.accountId, R2CreateBucketRequest(name, location)).toResource("创建存储桶失败")
    }

    suspend fun deleteBucket(account: Account, name: String): Resource<Unit> = safeApiCall {
        // The bucket is named in the path by its name.
        api.deleteR2Bucket(account.auth, account.accountId, name).toUnitResource("删除存储桶失败")
    }

    suspend fun getCustomDomains(account: Account, bucketName: String): Resource<List<R2CustomDomain>> = safeApiCall {
        // The same unwrapping as getBuckets, here taking the domains field.
        api.listR2CustomDomains(account.auth, account.accountId, bucketName).toResource("获取自定义域名失败").mapData { it.domains }
    }

    suspend fun addCustomDomain(account: Account, bucketName: String, domain: String, zoneId: String): Resource<R2CustomDomain> = safeApiCall {
        // The domain goes up as a new R2CustomDomain, with its second argument set to true and the
        // given zone id.
        api.addR2CustomDomain(account.auth, account.accountId, bucketName, R2CustomDomain(domain, true, zoneId)).toResource("添加自定义域名失败")
    }

    suspend fun removeCustomDomain(account: Account, bucketName: String, domain: String): Resource<Unit> = safeApiCall {
        // The domain is removed by name from the given bucket.
        api.removeR2CustomDomain(account.auth, account.accountId, bucketName, domain).toUnitResource("删除自定义域名失败")
    }

    suspend fun listObjects(account: Account, bucketName: String): Resource<List<R2Object>> = safeApiCall {
        Resource.Success(r2S3Client.listObjects(account, bucketName))
    }

    suspend fun uploadObject(account: Account, bucketName: String, key: String, bytes: ByteArray, contentType: String): Resource<Unit> = safeApiCall {
        // The content type is passed to the S3 client unchanged.
        Resource.Success(r2S3Client.putObject(account, bucketName, key, bytes, contentType))
    }

    suspend fun downloadObject(account: Account, bucketName: String, key: String): Resource<ByteArray> = safeApiCall {
        // The whole object is read into memory as one ByteArray.
        Resource.Success(r2S3Client.getObject(account, bucketName, key))
    }

    suspend fun deleteObject(account: Account, bucketName: String, key: String): Resource<Unit> = safeApiCall {
        // A delete carries no data; its success is the Unit that the client returns.
        Resource.Success(r2S3Client.deleteObject(account, bucketName, key))
    }
}
