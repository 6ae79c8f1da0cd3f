package com.talnotec.upworker.feature.pages

/**
 * Returns the inverse of the loading flag.
 */
internal suspend fun deploymentsLoadingFinished(loading: Boolean): Boolean {
    // Yields true while not loading, for states shown only when idle.
    return !loading
}
