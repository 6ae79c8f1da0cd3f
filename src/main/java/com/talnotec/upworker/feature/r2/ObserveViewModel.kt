package com.talnotec.upworker.feature.r2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the ViewModel observers into [scope], then wires up message display and
 * auto-loading of the default account. All work is launched into the same scope so
 * lifecycle is tied to the caller's scope.
 */
internal fun observeViewModel(fragment: R2Fragment, scope: CoroutineScope) {
    // Each observer runs in its own coroutine, since collecting a flow suspends until cancelled
    // and would block any later collectors.
    scope.launch { fragment.observeBuckets() }
    scope.launch { fragment.observeLoading() }
    scope.launch { fragment.observeObjects() }
    scope.launch { fragment.observeObjectsLoading() }
    scope.launch { fragment.observeSelectedBucket() }

    // Show messages emitted by the ViewModel.
    scope.launch {
        // This runs in its own coroutine because collect never returns while the scope lives.
        fragment.r2ViewModel.message.collect(R2SnackbarCollector(fragment))
    }

    // Auto-load the default account's buckets when it becomes available.
    scope.launch {
        // A null account is skipped, so clearing the default never reloads buckets.
        fragment.accountViewModel.defaultAccount.collect { account ->
            if (account != null) {
                // This runs for every non-null account emitted, so a change of default account
                // reloads that account's buckets.
                fragment.r2ViewModel.loadBuckets(account)
            }
        }
    }
}
