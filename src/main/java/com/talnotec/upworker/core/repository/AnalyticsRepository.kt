/*
 * Runs one GraphQL analytics query for each dashboard load and folds its groups into
 * DashboardMetrics. getDashboardMetrics builds the time window and the variables, and chooses
 * hourly or daily traffic from the day count. It turns a failed call or any GraphQL error into
 * Resource.Error. metricsOf then sums each dataset, derives rates and averages, and builds time
 * series from the traffic slots. All times are formatted and parsed in UTC.
 */
package com.talnotec.upworker.core.repository

import com.google.gson.Gson
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.AccountAnalytics
import com.talnotec.upworker.core.model.AnalyticsGroup
import com.talnotec.upworker.core.model.AnalyticsSum
import com.talnotec.upworker.core.model.DashboardMetrics
import com.talnotec.upworker.core.model.GraphQLRequest
import com.talnotec.upworker.core.model.GraphQLResponse
import com.talnotec.upworker.core.model.HealthStatus
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TimeSeriesPoint
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.safeApiCall
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/** The dashboard's analytics of an account over the last days, from Cloudflare's GraphQL endpoint. */
class AnalyticsRepository @Inject constructor(
    private val api: CloudFlareApi,
) {
    suspend fun getDashboardMetrics(account: Account, days: Int): Resource<DashboardMetrics> = safeApiCall {
        val until = Date()
        // The window ends now and starts days × 24 h earlier; 7 days is 604,800,000 ms.
        val since = Date(until.time - days * DAY_MS)
        // Both forms are sent: the hourly and adaptive datasets filter on since/until, and daily
        // traffic filters on the date pair.
        val variables = mapOf(
            "accountTag" to account.accountId,
            "since" to format(DATETIME, since),
            "until" to format(DATETIME, until),
            "sinceDate" to format(DATE, since),
            "untilDate" to format(DATE, until),
        )
        // One day or less selects hourly traffic; zero or negative days also go hourly, with an
        // empty or reversed window.
        val response = api.queryAnalytics("Bearer ${account.token}", GraphQLRequest(query(hourly = days <= 1), variables))
        // A refused call carries its errors in the error body
        val body = response.body() ?: runCatching {
            // A fresh Gson parses the error body; an empty or unparsable body leaves body null.
            Gson().fromJson(response.errorBody()?.string(), GraphQLResponse::class.java)
        }.getOrNull()
        // Account data comes only from a successful body.
        val analytics = response.body()?.data?.viewer?.accounts?.firstOrNull()
        // Returns an error when the HTTP call failed, any GraphQL error came back or there is no
        // account data, using the first error's message or a fixed fallback text.
        if (!response.isSuccessful || !body?.errors.isNullOrEmpty() || analytics == null) {
            Resource.Error(body?.errors?.firstOrNull()?.message ?: "获取统计数据失败")
        } else {
            Resource.Success(metricsOf(analytics))
        }
    }

    /** One query for every dataset the card shows; traffic comes by hour for one day, else by day. */
    private fun query(hourly: Boolean): String {
        // Shared filter for the adaptive datasets; traffic has its own limit of 1000 groups.
        val range = "limit: 10000, filter: {datetime_geq: \$since, datetime_lt: \$until}"
        // Both variants alias their time dimension as timeslot, so one model reads either.
        val traffic = if (hourly) {
            "httpRequests1hGroups(limit: 1000, filter: {datetime_geq: \$since, datetime_lt: \$until}) { dimensions { timeslot: datetime }"
        } else {
            "httpRequests1dGroups(limit: 1000, filter: {date_geq: \$sinceDate, date_leq: \$untilDate}) { dimensions { timeslot: date }"
        }
        // Every dataset is aliased, so each result field lands on its own AccountAnalytics
        // property.
        return "query Dashboard(\$accountTag: string, \$since: Time, \$until: Time, \$sinceDate: Date, \$untilDate: Date) " +
            "{ viewer { accounts(filter: {accountTag: \$accountTag}) { " +
            "traffic: $traffic sum { requests bytes cachedRequests cachedBytes threats pageViews encryptedRequests } uniq { uniques } } " +
            "workers: workersInvocationsAdaptive($range) { sum { requests subrequests errors } } " +
            "d1: d1AnalyticsAdaptiveGroups($range) { sum { rowsRead rowsWritten } } " +
            "d1Storage: d1StorageAdaptiveGroups($range) { dimensions { databaseId } max { databaseSizeBytes } } " +
            "r2Operations: r2OperationsAdaptiveGroups($range) { dimensions { actionType } sum { requests } } " +
            "r2Storage: r2StorageAdaptiveGroups($range) { dimensions { bucketName } max { payloadSize } } } } }"
    }

    private fun metricsOf(analytics: AccountAnalytics): DashboardMetrics {
        // Sorting the ISO timeslot strings puts them in time order; groups without dimensions sort
        // first.
        val traffic = analytics.traffic.orEmpty().sortedBy { it.dimensions?.timeslot }
        val requests = traffic.total { it.requests }
        val bytes = traffic.total { it.bytes }
        val cachedBytes = traffic.total { it.cachedBytes }
        val encrypted = traffic.total { it.encryptedRequests }
        val pageViews = traffic.total { it.pageViews }
        // Uniques are added across slots, so a visitor seen in two slots counts twice.
        val uniques = traffic.sumOf { it.uniq?.uniques ?: 0 }
        val invocations = analytics.workers.total { it.requests }
        // Percentage of Workers invocations that errored; 30 errors in 1,000 invocations gives
        // 3.0.
        val errorRate = percent(analytics.workers.total { it.errors }, invocations)
        val d1Storage = analytics.d1Storage.orEmpty()
        val r2Storage = analytics.r2Storage.orEmpty()
        // Free operations are dropped before the class split; a group with no actionType stays and
        // counts as class A.
        val r2Operations = analytics.r2Operations.orEmpty().filter { it.dimensions?.actionType !in R2_FREE }
        // Slots with no timeslot or an unparsable one are skipped, and a missing sum plots as 0.
        fun series(value: (AnalyticsSum) -> Long) = traffic.mapNotNull { group ->
            group.dimensions?.timeslot?.let(::parseSlot)?.let { TimeSeriesPoint(it, (group.sum?.let(value) ?: 0).toDouble()) }
        }
        return DashboardMetrics(
            totalRequests = requests,
            cacheHitRate = percent(traffic.total { it.cachedRequests }, requests),
            bandwidthBytes = bytes,
            workersInvocations = invocations,
            workersSubrequests = analytics.workers.total { it.subrequests },
            workersErrorRate = errorRate,
            threatsBlocked = traffic.total { it.threats },
            pageViews = pageViews,
            uniqueVisitors = uniques,
            dataSaved = cachedBytes,
            encryptedRequestRate = percent(encrypted, requests),
            originBandwidth = bytes - cachedBytes,
            pagesPerVisit = if (uniques > 0) pageViews.toDouble() / uniques else 0.0,
            avgRequestSize = if (requests > 0) bytes.toDouble() / requests else 0.0,
            unencryptedRequests = requests - encrypted,
            d1ReadRows = analytics.d1.total { it.rowsRead },
            d1WriteRows = analytics.d1.total { it.rowsWritten },
            d1StorageBytes = d1Storage.sumOf { it.max?.databaseSizeBytes ?: 0 },
            d1DatabaseCount = d1Storage.mapNotNull { it.dimensions?.databaseId }.distinct().size,
            r2ClassAOperations = r2Operations.filter { it.dimensions?.actionType !in R2_CLASS_B }.total { it.requests },
            r2ClassBOperations = r2Operations.filter { it.dimensions?.actionType in R2_CLASS_B }.total { it.requests },
            r2StorageBytes = r2Storage.sumOf { it.max?.payloadSize ?: 0 },
            r2BucketCount = r2Storage.mapNotNull { it.dimensions?.bucketName }.distinct().size,
            requestsTimeSeries = series { it.requests },
            bandwidthTimeSeries = series { it.bytes },
            threatsTimeSeries = series { it.threats },
            cachedBytesTimeSeries = series { it.cachedBytes },
            pageViewsTimeSeries = series { it.pageViews },
            status = when {
                // Health depends only on the Workers error rate: 3.0 gives WARNING, and no
                // invocations gives 0.0 and HEALTHY.
                errorRate >= 5 -> HealthStatus.CRITICAL
                errorRate >= 1 -> HealthStatus.WARNING
                else -> HealthStatus.HEALTHY
            },
        )
    }

    /**
     * A null list, or a group with no sum, adds 0.
     */
    private fun List<AnalyticsGroup>?.total(value: (AnalyticsSum) -> Long): Long = orEmpty().sumOf { it.sum?.let(value) ?: 0 }

    /**
     * Gives 0.0 rather than dividing by zero; 250 of 1,000 gives 25.0.
     */
    private fun percent(part: Long, whole: Long): Double = if (whole > 0) part * 100.0 / whole else 0.0

    private fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** The start of a time slot: a datetime for hourly groups, a date for daily ones. */
    private fun parseSlot(slot: String): Long? = runCatching {
        // A slot longer than "yyyy-MM-dd" is read as a datetime, otherwise as a date; a parse
        // failure gives null.
        SimpleDateFormat(if (slot.length > DATE.length) DATETIME else DATE, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(slot)!!.time
    }.getOrNull()

    private companion object {
        // 86,400,000 ms.
        const val DAY_MS = 24 * 60 * 60 * 1000L
        const val DATETIME = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val DATE = "yyyy-MM-dd"
        /** R2's reads (class B); deletes and aborted uploads are free; every other operation is class A. */
        val R2_CLASS_B = setOf("GetObject", "HeadObject", "HeadBucket")
        // Dropped before classification, so they count toward neither class.
        val R2_FREE = setOf("DeleteObject", "DeleteBucket", "AbortMultipartUpload")
    }
}
