/*
 * Feeds each emitted routes list to the route adapter and shows the empty text for empty lists.
 */
package com.talnotec.upworker.feature.route

import android.view.View

internal suspend fun RouteFragment.collectRoutes() {
    workerViewModel.routes.collect { routes ->
        routeAdapter.submitList(routes)
        binding.routeEmptyText.visibility = if (routes.isEmpty()) View.VISIBLE else View.GONE
    }
}
