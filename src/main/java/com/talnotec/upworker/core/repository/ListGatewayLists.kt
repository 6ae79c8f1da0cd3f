/*
 * Loads the account's Gateway lists and returns them as Success, or as an Error carrying the
 * response's message.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listGatewayListsResource(account: Account): Resource<List<GatewayList>> {
    val response = api.listGatewayLists("Bearer ${account.token}", account.accountId)
    return if (response.isSuccessful && response.body()?.success == true) {
        // A successful call with a null result becomes an empty list, so callers see Success with
        // zero items rather than an error.
        val lists = response.body()?.result ?: emptyList()
        Timber.d("Loaded ${lists.size} Gateway lists")
        Resource.Success(lists)
    } else {
        Resource.Error(response.errorMessage("Failed to list gateway lists"))
    }
}
