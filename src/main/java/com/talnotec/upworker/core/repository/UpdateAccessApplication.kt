/*
 * Updates one Access application from the given request and wraps the outcome in a Resource:
 * Success holds the application from the body, Error a message from the response.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/** Update an Access application. */
internal suspend fun ZeroTrustRepository.updateAccessApplication(
    account: Account,
    appId: String,
    request: AccessApplicationRequest
): Resource<AccessApplication> {
    val response = api.updateAccessApplication(
        "Bearer ${account.token}",
        account.accountId,
        appId,
        request
    )
    if (response.isSuccessful) {
        val body = response.body()
        // Success needs both a 2xx status and a true success flag in the body; otherwise control
        // reaches the error message below.
        if (body?.success == true) {
                val app = body.result!!
                Timber.d("Updated Access application: ${app.name}")
                return Resource.Success(app)
            }
    }
    val errorMsg = response.errorMessage("Failed to update application")
    return Resource.Error(errorMsg)
}
