/*
 * Loads the account's service tokens and returns them wrapped in a Resource, logging the count on
 * success.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.ServiceToken
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listServiceTokensResource(account: Account): Resource<List<ServiceToken>> {
    val response = api.listServiceTokens("Bearer ${account.token}", account.accountId)
    // Success needs a 2xx status and a body whose success flag is true; a null result then becomes
    // an empty list.
    return if (response.isSuccessful && response.body()?.success == true) {
        val tokens = response.body()?.result ?: emptyList()
        Timber.d("Loaded ${tokens.size} service tokens")
        Resource.Success(tokens)
    } else {
        Resource.Error(
            response.errorMessage("Failed to list service tokens")
        )
    }
}
