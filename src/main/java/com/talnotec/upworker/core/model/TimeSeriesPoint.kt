package com.talnotec.upworker.core.model

/** One point of a dashboard chart: the start of a time slot (epoch milliseconds) and its value. */
data class TimeSeriesPoint(
    val timestamp: Long,
    val value: Double,
)
