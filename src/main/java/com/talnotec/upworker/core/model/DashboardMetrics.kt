/*
 * Holds one snapshot of dashboard figures as an immutable value: counters, rates, storage sizes,
 * time series and an overall health status, with no logic of its own.
 */
package com.talnotec.upworker.core.model

/**
 * Every parameter defaults to zero, an empty list or HEALTHY, so DashboardMetrics() is a valid
 * empty state and callers can set only the figures they have; no rate or count is range-checked.
 */
data class DashboardMetrics(
    val totalRequests: Long = 0,
    val cacheHitRate: Double = 0.0,
    val bandwidthBytes: Long = 0,
    val workersInvocations: Long = 0,
    val workersSubrequests: Long = 0,
    val workersErrorRate: Double = 0.0,
    val threatsBlocked: Long = 0,
    val pageViews: Long = 0,
    val uniqueVisitors: Long = 0,
    val dataSaved: Long = 0,
    val encryptedRequestRate: Double = 0.0,
    val originBandwidth: Long = 0,
    val pagesPerVisit: Double = 0.0,
    val avgRequestSize: Double = 0.0,
    val unencryptedRequests: Long = 0,
    val d1ReadRows: Long = 0,
    val d1WriteRows: Long = 0,
    val d1StorageBytes: Long = 0,
    val d1DatabaseCount: Int = 0,
    val r2ClassAOperations: Long = 0,
    val r2ClassBOperations: Long = 0,
    val r2StorageBytes: Long = 0,
    val r2BucketCount: Int = 0,
    val requestsTimeSeries: List<TimeSeriesPoint> = emptyList(),
    val bandwidthTimeSeries: List<TimeSeriesPoint> = emptyList(),
    val threatsTimeSeries: List<TimeSeriesPoint> = emptyList(),
    val cachedBytesTimeSeries: List<TimeSeriesPoint> = emptyList(),
    val pageViewsTimeSeries: List<TimeSeriesPoint> = emptyList(),
    val status: HealthStatus = HealthStatus.HEALTHY,
)
