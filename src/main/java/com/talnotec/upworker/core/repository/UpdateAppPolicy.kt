/*
 * Updates one policy attached to an Access application, addressed by both IDs, and returns a
 * Resource: Success holds the policy from the body, Error a message from the response.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/** Update an application policy. */
internal suspend fun ZeroTrustRepository.updateAppPolicy(
    account: Account,
    appId: String,
    policyId: String,
    request: AccessPolicyRequest
): Resource<AccessPolicy> {
    val response = api.updateAppPolicy(
        "Bearer ${account.token}", account.accountId, appId, policyId, request
    )
    if (response.isSuccessful) {
        val body = response.body()
    // With the ?. call a null body compares unequal to true, so a 2xx reply lacking a true success
    // flag falls through to Error.
    if (body?.success == true) {
                val policy = body.result!!
                Timber.d("Updated policy: ${policy.name}")
                return Resource.Success(policy)
            }
    }
    val errorMsg = response.errorMessage("Failed to update policy")
    return Resource.Error(errorMsg)
}
