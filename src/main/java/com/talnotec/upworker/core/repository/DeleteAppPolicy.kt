/*
 * Deletes one policy from an Access application, addressed by both appId and policyId under the
 * stored account. A 2xx response gives Success(Unit), and any other status gives an Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal class DeleteAppPolicy(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val appId: String,
    private val policyId: String
) {
    suspend operator fun invoke(): Resource<Unit> {
        val response = repository.api.deleteAppPolicy("Bearer ${account.token}", account.accountId, appId, policyId)
        // Only the HTTP status is checked, and the log names just the policy id, not its
        // application.
        return if (response.isSuccessful) {
            Timber.d("Deleted policy: $policyId")
            Resource.Success(Unit)
        } else {
            Resource.Error(response.errorMessage("Failed to delete policy"))
        }
    }
}
