package com.talnotec.upworker.feature.route

/**
 * Kind of deployment target a route's domain points at.
 */
enum class DomainType {
    WORKER,
    PAGES,
    R2
}
