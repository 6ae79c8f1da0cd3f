/*
 * Loads the account's Gateway rules and maps the reply to Success with the rule list, or to an
 * Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listGatewayRulesResource(account: Account): Resource<List<GatewayRule>> {
    val response = api.listGatewayRules("Bearer ${account.token}", account.accountId)
    return if (response.isSuccessful && response.body()?.success == true) {
        val rules = response.body()?.result ?: emptyList()
        Timber.d("Loaded ${rules.size} Gateway rules")
        Resource.Success(rules)
    } else {
        // As in the sibling list calls, errorMessage receives both the response and this fallback
        // text to build the Error's message.
        Resource.Error(response.errorMessage("Failed to list rules"))
    }
}
