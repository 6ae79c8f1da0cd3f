package com.talnotec.upworker.feature.pages

/**
 * Passes the loading flag through unchanged.
 */
internal suspend fun deploymentsLoadingStarted(loading: Boolean): Boolean {
    // Returns the flag as given, so callers can treat loading as true.
    return loading
}
