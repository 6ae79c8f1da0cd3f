/*
 * Fetches one Access application by id for the account, returning it only when the HTTP status is
 * successful and the body's success flag is true; every other response becomes an Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.getAccessApplication(
    account: Account,
    appId: String
): Resource<AccessApplication> {
    val response = api.getAccessApplication(
        "Bearer ${account.token}",
        account.accountId,
        appId
    )

    return if (response.isSuccessful && response.body()?.success == true) {
        // Relies on the API setting result whenever success is true; the !! makes a null result
        // throw instead of returning Error.
        val application = response.body()!!.result!!
        Timber.d("Loaded Access application: ${application.name}")
        Resource.Success(application)
    } else {
        Resource.Error(
            response.errorMessage("Failed to get application")
        )
    }
}
