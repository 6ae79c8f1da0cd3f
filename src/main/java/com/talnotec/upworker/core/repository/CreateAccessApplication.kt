/*
 * Sends a create-application request for one account and returns Resource.Success holding the
 * created application, or Resource.Error with a message when the call is refused.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createAccessApplicationResource(
    account: Account,
    request: AccessApplicationRequest
): Resource<AccessApplication> {
    val response = api.createAccessApplication(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        request = request
    )

    // Both checks must pass: the HTTP status must be successful and the body's success field must
    // be true. A null body counts as failure.
    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created Access application: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create application")
        Resource.Error(errorMsg)
    }
}
