/*
 * Stand-in of Cloudflare's API: R2. Buckets and their custom domains on the API; objects on S3 paths
 * under /r2/{account}/, where each request must be signed (AWS Signature V4) with one of the
 * account's R2 access keys, which the test seeds with addR2Key.
 */
package stubs.cloudflare

import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class StandInObject(val bytes: ByteArray, val contentType: String, val lastModified: String = Instant.now().toString())

class StandInBucket(val name: String, val location: String?, val creationDate: String = Instant.now().toString()) {
    val domains = mutableListOf<Map<String, Any?>>()
    val objects = sortedMapOf<String, StandInObject>()
}

class R2State {
    /** Buckets by account id, then by name. */
    val buckets = mutableMapOf<String, MutableMap<String, StandInBucket>>()

    /** R2 access keys by key id: the account they act on and their secret. */
    val keys = mutableMapOf<String, Pair<String, String>>()
}

val CloudflareStandIn.r2State get() = state(R2State::class.java, ::R2State)

/** Makes an R2 access key for an account, as the Cloudflare dashboard does. */
fun CloudflareStandIn.addR2Key(accountId: String, keyId: String, secret: String) {
    r2State.keys[keyId] = accountId to secret
}

private fun CloudflareStandIn.bucketsOf(call: Call) = r2State.buckets.getOrPut(call["account"]) { mutableMapOf() }

private fun s3Error(status: Int, code: String, message: String) =
    Reply(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message></Error>".toByteArray(), "application/xml")

private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

private fun sha256(bytes: ByteArray) = hex(MessageDigest.getInstance("SHA-256").digest(bytes))

private fun hmac(key: ByteArray, data: String): ByteArray =
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

private fun encode(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

/** S3's refusal of a request that is not signed with one of the account's keys, or null. */
private fun CloudflareStandIn.s3Refusal(call: Call): Reply? {
    // Only the Authorization header is read, so a presigned URL that carries its signature in the
    // query is refused, unlike S3, which accepts one.
    val auth = Regex("AWS4-HMAC-SHA256 Credential=([^/]+)/([^,]+), SignedHeaders=([^,]+), Signature=(\\w+)")
        .matchEntire(call.headers["authorization"].orEmpty()) ?: return s3Error(403, "AccessDenied", "Access Denied")
    val (keyId, scope, signedHeaders, signature) = auth.destructured
    val secret = r2State.keys[keyId]?.takeIf { it.first == call["account"] }?.second
        ?: return s3Error(403, "InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.")
    val payloadHash = call.headers["x-amz-content-sha256"]
    // Only the body's own SHA-256 passes this check, unlike S3 and R2, which also accept
    // UNSIGNED-PAYLOAD in this header.
    if (payloadHash != sha256(call.body)) return s3Error(400, "XAmzContentSHA256Mismatch", "The provided 'x-amz-content-sha256' header does not match what was computed.")
    val canonicalRequest = listOf(
        call.method, call.path, call.query.toSortedMap().entries.joinToString("&") { "${encode(it.key)}=${encode(it.value)}" },
        signedHeaders.split(";").joinToString("") { "$it:${call.headers[it]?.trim()}\n" }, signedHeaders, payloadHash,
    ).joinToString("\n")
    // The x-amz-date value goes into the string to sign but its age is not checked, unlike S3,
    // which refuses a request whose time is too far from its own.
    val stringToSign = "AWS4-HMAC-SHA256\n${call.headers["x-amz-date"]}\n$scope\n${sha256(canonicalRequest.toByteArray())}"
    val signingKey = scope.split("/").fold("AWS4$secret".toByteArray()) { key, part -> hmac(key, part) }
    if (hex(hmac(signingKey, stringToSign)) != signature) {
        return s3Error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.")
    }
    return null
}

internal fun CloudflareStandIn.r2Routes() {
    fun bucketJson(b: StandInBucket) = mapOf("name" to b.name, "location" to b.location, "creation_date" to b.creationDate)

    route("GET", "accounts/{account}/r2/buckets") { call -> ok(mapOf("buckets" to bucketsOf(call).values.map(::bucketJson))) }
    route("POST", "accounts/{account}/r2/buckets") { call ->
        val body = call.json()
        val name = body.get("name")?.asString.orEmpty()
        when {
            !name.matches(Regex("[a-z0-9][a-z0-9-]{1,61}[a-z0-9]")) -> fail(400, "The specified bucket name is not valid.", 10005)
            name in bucketsOf(call) -> fail(409, "The bucket you tried to create already exists, and you own it.", 10004)
            else -> {
                val bucket = StandInBucket(name, body.get("locationHint")?.asString?.uppercase())
                bucketsOf(call)[name] = bucket
                ok(bucketJson(bucket))
            }
        }
    }
    route("DELETE", "accounts/{account}/r2/buckets/{bucket}") { call ->
        val bucket = bucketsOf(call)[call["bucket"]]
        when {
            bucket == null -> fail(404, "The specified bucket does not exist.", 10006)
            bucket.objects.isNotEmpty() -> fail(409, "The bucket you tried to delete is not empty.", 10008)
            else -> ok(mapOf<String, Any>().also { bucketsOf(call).remove(bucket.name) })
        }
    }

    route("GET", "accounts/{account}/r2/buckets/{bucket}/domains/custom") { call ->
        val bucket = bucketsOf(call)[call["bucket"]] ?: return@route fail(404, "The specified bucket does not exist.", 10006)
        ok(mapOf("domains" to bucket.domains))
    }
    route("POST", "accounts/{account}/r2/buckets/{bucket}/domains/custom") { call ->
        val bucket = bucketsOf(call)[call["bucket"]] ?: return@route fail(404, "The specified bucket does not exist.", 10006)
        val body = call.json()
        val domain = body.get("domain")?.asString.orEmpty()
        val zone = zoneState.zones.firstOrNull { it.id == body.get("zoneId")?.asString && it.accountId == call["account"] }
        when {
            zone == null || !(domain == zone.name || domain.endsWith(".${zone.name}")) -> fail(400, "The domain is not in the given zone.", 10059)
            bucket.domains.any { it["domain"] == domain } -> fail(409, "The domain is already connected to a bucket.", 10060)
            else -> {
                val json = mapOf("domain" to domain, "enabled" to (body.get("enabled")?.asBoolean ?: true), "zoneId" to zone.id, "zoneName" to zone.name)
                bucket.domains.add(json)
                ok(json)
            }
        }
    }
    route("DELETE", "accounts/{account}/r2/buckets/{bucket}/domains/custom/{domain}") { call ->
        val bucket = bucketsOf(call)[call["bucket"]] ?: return@route fail(404, "The specified bucket does not exist.", 10006)
        if (!bucket.domains.removeIf { it["domain"] == call["domain"] }) return@route fail(404, "The domain is not connected to this bucket.", 10061)
        ok(mapOf("domain" to call["domain"]))
    }

    // S3: ListObjectsV2, PutObject, GetObject, DeleteObject
    fun s3(method: String, pattern: String, handler: (Call, StandInBucket) -> Reply) = rawRoute(method, "/r2/{account}/$pattern") { call ->
        s3Refusal(call) ?: bucketsOf(call)[call["bucket"]]?.let { handler(call, it) }
            ?: s3Error(404, "NoSuchBucket", "The specified bucket does not exist.")
    }
    s3("GET", "{bucket}") { call, bucket ->
        val prefix = call.query["prefix"].orEmpty()
        val found = bucket.objects.filterKeys { it.startsWith(prefix) }
        val contents = found.entries.joinToString("") { (key, o) ->
            "<Contents><Key>${xml(key)}</Key><LastModified>${o.lastModified}</LastModified><Size>${o.bytes.size}</Size></Contents>"
        }
        // Every matching key comes back in one reply with IsTruncated false, and delimiter,
        // max-keys and continuation-token are not read, unlike S3, which stops at max-keys and
        // gives a token for the rest.
        val body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">" +
            "<Name>${bucket.name}</Name><Prefix>${xml(prefix)}</Prefix><KeyCount>${found.size}</KeyCount><MaxKeys>1000</MaxKeys>" +
            "<IsTruncated>false</IsTruncated>$contents</ListBucketResult>"
        Reply(200, body.toByteArray(), "application/xml")
    }
    s3("PUT", "{bucket}/{key*}") { call, bucket ->
        bucket.objects[call["key"]] = StandInObject(call.body, call.headers["content-type"] ?: "application/octet-stream")
        // No ETag header is sent back, unlike S3, whose PutObject answers with the object's ETag.
        Reply(200, ByteArray(0))
    }
    s3("GET", "{bucket}/{key*}") { call, bucket ->
        bucket.objects[call["key"]]?.let { Reply(200, it.bytes, it.contentType) }
            ?: s3Error(404, "NoSuchKey", "The specified key does not exist.")
    }
    s3("DELETE", "{bucket}/{key*}") { call, bucket ->
        bucket.objects.remove(call["key"])
        Reply(204, ByteArray(0))
    }
}
