/*
 * Deletes one device policy for the account through the API and reports the outcome as a Resource;
 * exceptions thrown by the api call are not caught here.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteDevicePolicy(
    account: Account,
    policyId: String
): Resource<Boolean> {
    val response = api.deleteDevicePolicy(
        "Bearer ${account.token}",
        account.accountId,
        policyId
    )

    // A successful status with no body, or with success false, still yields Error, so Success
    // always carries true.
    return if (response.isSuccessful && response.body()?.success == true) {
        Timber.d("Deleted device policy: $policyId")
        Resource.Success(true)
    } else {
        Resource.Error(
            response.errorMessage("Failed to delete policy")
        )
    }
}
