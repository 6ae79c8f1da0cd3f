/*
 * Each non-null default account emitted reloads worker scripts, routes, custom domains, Pages
 * projects and R2 buckets for it; null emissions do nothing.
 */
package com.talnotec.upworker.feature.route

internal suspend fun RouteFragment.collectDefaultAccount() {
    accountViewModel.defaultAccount.collect { account ->
        account?.let {
            workerViewModel.loadWorkerScripts(it)
            workerViewModel.loadRoutes(it)
            workerViewModel.loadCustomDomains(it)
            pagesViewModel.loadProjects(it)
            r2ViewModel.loadBuckets(it)
        }
    }
}
