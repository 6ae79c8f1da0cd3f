/*
 * Stand-in of Cloudflare's API: the GraphQL analytics endpoint. Its answers count the calls that this
 * stand-in has served (`calls`), never fixed numbers. An account's traffic is the calls made on its
 * paths (accounts/{id}/..., its zones' paths, its R2 S3 paths /r2/{id}/...); the Workers, D1 and R2
 * figures are the calls on those products' paths. It reads the query's variables and not the query
 * itself, except to tell hourly traffic groups from daily ones.
 */
package stubs.cloudflare

import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

class ServedCall(
    val time: Long,
    val method: String,
    val path: String,
    val status: Int,
    val requestBytes: Int,
    val responseBytes: Int,
    val client: String,
) {
    val ok get() = status in 200..299
}

/** An analytics query that was answered: the account and the range asked for. */
class AnalyticsQuery(val accountTag: String, val since: Instant, val until: Instant, val hourly: Boolean)

class AnalyticsState {
    val queries = mutableListOf<AnalyticsQuery>()
}

val CloudflareStandIn.analyticsState get() = state(AnalyticsState::class.java, ::AnalyticsState)

private val ACCOUNT_PATH = Regex("^/client/v4/accounts/([^/]+)")
private val ZONE_PATH = Regex("^/client/v4/zones/([^/]+)")
private val S3_PATH = Regex("^/r2/([^/]+)/([^/]+)(/.+)?")
private val D1_PATH = Regex("/d1/database/([^/]+)")

internal fun CloudflareStandIn.analyticsRoutes() {
    route("POST", "graphql") { call ->
        val body = call.json()
        val variables = body.getAsJsonObject("variables")
        val accountTag = variables["accountTag"].asString
        if (tokens[accountTag] != call.headers["authorization"]?.removePrefix("Bearer ")) {
            return@route json(200, mapOf("data" to null, "errors" to listOf(mapOf("message" to "not authorized for that account"))))
        }
        val query = AnalyticsQuery(
            accountTag,
            Instant.parse(variables["since"].asString),
            Instant.parse(variables["until"].asString),
            body["query"].asString.contains("httpRequests1hGroups"),
        )
        analyticsState.queries.add(query)
        val mine = calls.filter { c ->
            // Times are compared to the second, as the query gives them
            Instant.ofEpochMilli(c.time).truncatedTo(ChronoUnit.SECONDS) in query.since..query.until &&
                (ACCOUNT_PATH.find(c.path)?.groupValues?.get(1)
                    ?: ZONE_PATH.find(c.path)?.let { zoneAccounts[it.groupValues[1]] }
                    ?: S3_PATH.find(c.path)?.groupValues?.get(1)) == accountTag
        }
        json(200, mapOf("data" to mapOf("viewer" to mapOf("accounts" to listOf(accountAnalytics(mine, query.hourly))))))
    }
}

private fun accountAnalytics(mine: List<ServedCall>, hourly: Boolean): Map<String, Any> {
    // A successful GET of a path already fetched is one a cache would have answered
    val fetched = mutableSetOf<String>()
    val cached = mine.filter { it.method == "GET" && it.ok && !fetched.add(it.path) }.toSet()
    // Every request is served over plain HTTP, so none counts as encrypted
    val traffic = mine.groupBy { slot(it.time, hourly) }.map { (slot, group) ->
        mapOf(
            "dimensions" to mapOf("timeslot" to slot),
            "sum" to mapOf(
                "requests" to group.size,
                "bytes" to group.sumOf { it.requestBytes + it.responseBytes },
                "cachedRequests" to group.count { it in cached },
                "cachedBytes" to group.filter { it in cached }.sumOf { it.responseBytes },
                "threats" to group.count { it.status == 403 },
                "pageViews" to group.count { it.method == "GET" && it.ok },
            ),
            "uniq" to mapOf("uniques" to group.map { it.client }.distinct().size),
        )
    }
    val workers = mine.filter { "/workers/" in it.path }
    // D1: each call on a database reads (GET) or writes (any other method) one row; a database
    // holds the bytes written to it
    val d1 = mine.filter { D1_PATH.containsMatchIn(it.path) }
    // This only grows; D1 reports the database's current size.
    val d1Storage = d1.groupBy { D1_PATH.find(it.path)!!.groupValues[1] }.map { (id, group) ->
        mapOf("dimensions" to mapOf("databaseId" to id), "max" to mapOf("databaseSizeBytes" to group.filter { it.ok && it.method != "GET" }.sumOf { it.requestBytes }))
    }
    // R2: the S3 calls, named by the operation each one is; a bucket holds the objects put into it
    val s3 = mine.mapNotNull { c -> S3_PATH.find(c.path)?.let { Triple(c, it.groupValues[2], it.groupValues[3].isNotEmpty()) } }
    val r2Operations = s3.groupBy { (c, _, isObject) -> r2Action(c.method, isObject) }.map { (action, group) ->
        mapOf("dimensions" to mapOf("actionType" to action), "sum" to mapOf("requests" to group.size))
    }
    // Sizes only grow: deleted or overwritten objects still count, unlike R2's stored size.
    val r2Storage = s3.groupBy { it.second }.map { (bucket, group) ->
        val puts = group.filter { (c, _, isObject) -> isObject && c.ok && c.method == "PUT" }
        mapOf("dimensions" to mapOf("bucketName" to bucket), "max" to mapOf("payloadSize" to puts.sumOf { it.first.requestBytes }))
    }
    return mapOf(
        "traffic" to traffic,
        "workers" to listOf(mapOf("sum" to mapOf("requests" to workers.size, "errors" to workers.count { !it.ok }))),
        "d1" to listOf(mapOf("sum" to mapOf("rowsRead" to d1.count { it.method == "GET" }, "rowsWritten" to d1.count { it.method != "GET" }))),
        "d1Storage" to d1Storage,
        "r2Operations" to r2Operations,
        "r2Storage" to r2Storage,
    )
}

/** The time slot of a call: its hour (a datetime) or its day (a date), in UTC. */
private fun slot(time: Long, hourly: Boolean): String {
    val instant = Instant.ofEpochMilli(time)
    return if (hourly) instant.truncatedTo(ChronoUnit.HOURS).toString() else instant.atOffset(ZoneOffset.UTC).toLocalDate().toString()
}

/**
 * Every POST on an object counts as CompleteMultipartUpload, though S3 also starts multipart
 * uploads with a POST.
 */
private fun r2Action(method: String, isObject: Boolean): String = when (method) {
    "GET" -> if (isObject) "GetObject" else "ListObjects"
    "HEAD" -> if (isObject) "HeadObject" else "HeadBucket"
    "PUT" -> if (isObject) "PutObject" else "CreateBucket"
    "DELETE" -> if (isObject) "DeleteObject" else "DeleteBucket"
    else -> if (isObject) "CompleteMultipartUpload" else "DeleteObjects"
}
