package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/**
 * Deletes one Access application by id under the account; invoke once per instance.
 */
internal class DeleteAccessApplication(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val appId: String
) {
    suspend operator fun invoke(): Resource<Unit> {
        // Sends the same Bearer header and account id as the create calls.
        val response = repository.api.deleteAccessApplication("Bearer ${account.token}", account.accountId, appId)
        // Unlike the create calls, only the HTTP status counts here; the body's success flag is
        // never checked, so a 2xx reply is always treated as deleted.
        return if (response.isSuccessful) {
            Timber.d("Deleted Access application: $appId")
            Resource.Success(Unit)
        } else {
            // Cloudflare's message is read from the error body; the fixed text is used when there is none.
            Resource.Error(response.errorMessage("Failed to delete application"))
        }
    }
}
