package com.talnotec.upworker.core.model

/** The account's health as the dashboard shows it, from the Workers error rate. */
enum class HealthStatus {
    HEALTHY,
    WARNING,
    CRITICAL,
}
