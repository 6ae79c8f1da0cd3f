/*
 * Starts the fragment's four observers as separate child coroutines of the receiver scope, so they
 * run concurrently and are cancelled with it.
 */
package com.talnotec.upworker.feature.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the four observer coroutines used by observeViewModel().
 */
internal fun CoroutineScope.launchObservers(fragment: PagesFragment) {
    launch { fragment.observeProjects() }
    launch { fragment.observeLoadingState() }
    launch { fragment.observeMessages() }
    launch { fragment.observeDefaultAccount() }
}
