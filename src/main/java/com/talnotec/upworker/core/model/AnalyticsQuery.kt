package com.talnotec.upworker.core.model

/** A query for Cloudflare's GraphQL analytics endpoint. */
data class GraphQLRequest(
    val query: String,
    val variables: Map<String, Any?>,
)

/** GraphQL's answer: its data, or the errors that stopped the query. */
data class GraphQLResponse<T>(
    val data: T?,
    val errors: List<CloudflareError>? = null,
)

/**
 * Every field of these analytics classes has a default, so Kotlin gives each class a no-arg
 * constructor. Gson uses it, and anything missing from the answer keeps its default.
 */
data class AnalyticsData(val viewer: AnalyticsViewer? = null)

data class AnalyticsViewer(val accounts: List<AccountAnalytics>? = null)

/** The account's groups, under the aliases that AnalyticsRepository's query gives them. */
data class AccountAnalytics(
    val traffic: List<AnalyticsGroup>? = null,
    val workers: List<AnalyticsGroup>? = null,
    val d1: List<AnalyticsGroup>? = null,
    val d1Storage: List<AnalyticsGroup>? = null,
    val r2Operations: List<AnalyticsGroup>? = null,
    val r2Storage: List<AnalyticsGroup>? = null,
)

/** One group of an analytics dataset; each dataset fills the fields it has. */
data class AnalyticsGroup(
    val dimensions: AnalyticsDimensions? = null,
    val sum: AnalyticsSum? = null,
    val uniq: AnalyticsUniq? = null,
    val max: AnalyticsMax? = null,
)

/**
 * Only the dimension that a dataset groups by is filled. The others stay null.
 */
data class AnalyticsDimensions(
    val timeslot: String? = null,
    val databaseId: String? = null,
    val bucketName: String? = null,
    val actionType: String? = null,
)

/**
 * Each dataset sends only some of these sums. A field it lacks reads as 0, not null, because of
 * the defaults.
 */
data class AnalyticsSum(
    val requests: Long = 0,
    val bytes: Long = 0,
    val cachedRequests: Long = 0,
    val cachedBytes: Long = 0,
    val threats: Long = 0,
    val pageViews: Long = 0,
    val encryptedRequests: Long = 0,
    val subrequests: Long = 0,
    val errors: Long = 0,
    val rowsRead: Long = 0,
    val rowsWritten: Long = 0,
)

/**
 * Zero when the dataset has no uniq block.
 */
data class AnalyticsUniq(val uniques: Long = 0)

/**
 * Maxima over the queried period. The default of 0 stands for a value the dataset does not send.
 */
data class AnalyticsMax(
    val databaseSizeBytes: Long = 0,
    val payloadSize: Long = 0,
)
