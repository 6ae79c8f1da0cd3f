/*
 * Adds a policy to the application identified by appId for one account, and wraps the API reply as
 * Resource.Success with the new policy or as Resource.Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createAppPolicyResource(
    account: Account,
    appId: String,
    request: AccessPolicyRequest
): Resource<AccessPolicy> {
    val response = api.createAppPolicy(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        appId = appId,
        request = request
    )

    // A failed status, an empty body or a success flag other than true all lead to the error
    // branch, which passes a generic text to errorMessage.
    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created policy: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create policy")
        Resource.Error(errorMsg)
    }
}
