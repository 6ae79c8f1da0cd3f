/*
 * Shows both the route and domain progress bars while the worker loading state is true and hides
 * them otherwise.
 */
package com.talnotec.upworker.feature.route

import android.view.View

internal suspend fun RouteFragment.collectLoading() {
    workerViewModel.loadingState.collect { isLoading ->
        binding.routeProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.domainProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
