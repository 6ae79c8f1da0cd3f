/*
 * Talks to R2 through its S3-compatible HTTP API. The public methods build a bucket and key path
 * and hand it to send. send checks the keys, builds the URL, signs the request and runs it on the
 * IO dispatcher. Every call shares one lazily built OkHttpClient carrying the same log
 * interceptor, so R2 traffic shows in the same log. Responses come back as raw bytes, and
 * listObjects reads them as ListObjectsV2 XML.
 */
package com.talnotec.upworker.core.network

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2Object
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory

/**
 * R2's S3 API, signed with an account's R2 access key (AWS Signature V4, region "auto"). The
 * endpoint is `https://<accountId>.r2.cloudflarestorage.com` unless the system property
 * `upworker.r2.endpoint` gives another, with `%s` for the account id. A failed call throws, with
 * S3's message; callers wrap it in safeApiCall.
 */
class R2S3Client @Inject constructor(
    private val logInterceptor: LogOkHttpInterceptor,
) {
    /**
     * A client of its own with OkHttp's default timeouts, built on first use.
     */
    private val client by lazy { OkHttpClient.Builder().addInterceptor(logInterceptor).build() }

    /**
     * Only a PUT sends a body; contentType becomes its media type.
     */
    suspend fun putObject(account: Account, bucket: String, key: String, bytes: ByteArray, contentType: String = "application/octet-stream") {
        send(account, "PUT", objectPath(bucket, key), body = bytes, contentType = contentType)
    }

    /** The bucket's objects whose keys start with [prefix] (the first 1000, as S3 pages them). */
    suspend fun listObjects(account: Account, bucket: String, prefix: String = ""): List<R2Object> {
        // list-type=2 selects ListObjectsV2; an empty prefix is still sent and signed as
        // "prefix=".
        val xml = send(account, "GET", "/$bucket", linkedMapOf("list-type" to "2", "prefix" to prefix))
        // Only Contents elements are read, so a truncated listing is not continued past its first
        // page.
        val contents = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml.inputStream()).getElementsByTagName("Contents")
        return (0 until contents.length).map { i ->
            val item = contents.item(i) as Element
            fun text(tag: String) = item.getElementsByTagName(tag).item(0)?.textContent
            // A missing Key becomes "", and a missing or non-numeric Size becomes 0. LastModified
            // is kept as the raw string, or null.
            R2Object(text("Key").orEmpty(), text("Size")?.toLongOrNull() ?: 0, text("LastModified"))
        }
    }

    /**
     * The whole object is read into memory.
     */
    suspend fun getObject(account: Account, bucket: String, key: String): ByteArray = send(account, "GET", objectPath(bucket, key))

    suspend fun deleteObject(account: Account, bucket: String, key: String) {
        send(account, "DELETE", objectPath(bucket, key))
    }

    /**
     * The key is encoded but keeps its slashes, so key "a b/c.txt" in bucket "x" gives
     * "/x/a%20b/c.txt"; the bucket name is used as given.
     */
    private fun objectPath(bucket: String, key: String) = "/$bucket/${encode(key).replace("%2F", "/")}"

    private suspend fun send(
        account: Account, method: String, path: String, query: Map<String, String> = emptyMap(),
        body: ByteArray = ByteArray(0), contentType: String? = null,
    ): ByteArray = withContext(Dispatchers.IO) {
        val keyId = account.r2AccessKeyId?.takeIf { it.isNotBlank() }
        val secret = account.r2SecretAccessKey?.takeIf { it.isNotBlank() }
        // Blank keys count as missing, and the call fails here, before any network access.
        if (keyId == null || secret == null) throw IllegalStateException(NO_KEYS)
        // format puts the account id in place of %s; an endpoint without %s is used unchanged.
        val endpoint = (System.getProperty("upworker.r2.endpoint") ?: "https://%s.r2.cloudflarestorage.com").format(account.accountId)
        // The query goes on the wire exactly as it is signed: sorted, each part encoded
        val canonicalQuery = query.toSortedMap().entries.joinToString("&") { "${encode(it.key)}=${encode(it.value)}" }
        // The path is appended as built, so url.encodedPath below matches the path that is signed.
        val url = (endpoint + path + if (canonicalQuery.isEmpty()) "" else "?$canonicalQuery").toHttpUrl()
        val host = if (url.port == HttpUrl.defaultPort(url.scheme)) url.host else "${url.host}:${url.port}"
        // UTC timestamp in the basic format that SigV4 expects; its first eight characters form
        // the scope's date.
        val amzDate = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // The body's SHA-256 is both sent and signed; GET and DELETE hash an empty array.
        val payloadHash = hex(MessageDigest.getInstance("SHA-256").digest(body))
        // Method, path, query, sorted lowercase headers, a blank line ending the header block, the
        // header list and the payload hash; any mismatch with the sent request makes R2 reject the
        // signature.
        val canonicalRequest = listOf(
            method, url.encodedPath, canonicalQuery,
            "host:$host", "x-amz-content-sha256:$payloadHash", "x-amz-date:$amzDate", "", SIGNED_HEADERS, payloadHash,
        ).joinToString("\n")
        val scope = "${amzDate.take(8)}/auto/s3/aws4_request"
        val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${hex(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.toByteArray()))}"
        // Folds the four scope parts into the signing key: HMAC of "AWS4"+secret with the date,
        // then with "auto", "s3" and "aws4_request" in turn.
        val signingKey = scope.split("/").fold("AWS4$secret".toByteArray()) { key, part -> hmac(key, part) }
        val request = Request.Builder().url(url)
            .header("Host", host)
            .header("x-amz-date", amzDate)
            .header("x-amz-content-sha256", payloadHash)
            .header("Authorization", "AWS4-HMAC-SHA256 Credential=$keyId/$scope, SignedHeaders=$SIGNED_HEADERS, Signature=${hex(hmac(signingKey, stringToSign))}")
            .method(method, if (method == "PUT") body.toRequestBody(contentType?.toMediaTypeOrNull()) else null)
            .build()
        // The blocking execute runs on the IO dispatcher, and use closes the response.
        client.newCall(request).execute().use { response ->
            val bytes = response.body?.bytes() ?: ByteArray(0)
            if (!response.isSuccessful) {
                // Takes S3's <Message> from the error XML, or the HTTP reason phrase when there is
                // none; the pattern does not span line breaks.
                val message = Regex("<Message>(.*?)</Message>").find(String(bytes))?.groupValues?.get(1) ?: response.message
                throw IOException("R2 请求失败 (${response.code}): $message")
            }
            bytes
        }
    }

    private fun hmac(key: ByteArray, data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

    /**
     * Lowercase hex, two digits for each byte, negative bytes included.
     */
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /** S3's URI encoding: everything but the unreserved characters is percent-encoded. */
    private fun encode(value: String) =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    companion object {
        const val NO_KEYS = "该账号未配置 R2 访问密钥，请在账号设置中填写 R2 Access Key ID 和 Secret Access Key"
        // Must name the same headers, in the same sorted order, as the canonical request's header
        // block.
        private const val SIGNED_HEADERS = "host;x-amz-content-sha256;x-amz-date"
    }
}
