/*
 * Reloads the project list for each non-null default account the account view model emits.
 */
package com.talnotec.upworker.feature.pages

internal suspend fun PagesFragment.observeDefaultAccount() {
    accountViewModel.defaultAccount.collect { account ->
        if (account != null) {
            pagesViewModel.loadProjects(account)
        }
    }
}
