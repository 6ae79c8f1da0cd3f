package com.talnotec.upworker.feature.route

/**
 * Kind of service a custom domain points at: a Worker script, a Pages project or an R2 bucket.
 */
enum class DomainType {
    WORKER,
    PAGES,
    R2
}
