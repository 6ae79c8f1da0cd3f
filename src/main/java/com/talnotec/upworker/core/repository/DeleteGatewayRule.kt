/*
 * Deletes one Gateway rule by id for the account and maps the HTTP outcome to a Resource;
 * exceptions thrown by the api call reach the caller uncaught.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteGatewayRule(
    account: Account,
    ruleId: String
): Resource<Unit> {
    val response = api.deleteGatewayRule(
        "Bearer ${account.token}",
        account.accountId,
        ruleId
    )

    // A successful status alone counts as deleted, whatever the body holds.
    return if (response.isSuccessful) {
        Timber.d("Deleted Gateway rule: $ruleId")
        Resource.Success(Unit)
    } else {
        Resource.Error(
            response.errorMessage("Failed to delete rule")
        )
    }
}
