package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import timber.log.Timber

private class ZeroTrustRepositoryDeleteAccessApplicationLambda(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val appId: String
) {
    suspend operator fun invoke(): Resource<Unit> {
        val response = repository.api.deleteAccessApplication("Bearer ${account.token}", account.accountId, appId)
        // Unlike the create calls, only the HTTP status counts here; the body's success flag is
        // never checked, so a 2xx reply is always treated as deleted.
        return if (response.isSuccessful) {
            Timber.d("Deleted Access application: $appId")
            Resource.Success(Unit)
        } else {
            // The error body is read through body(), so messages appear only if the failed reply
            // was parsed; otherwise the fixed text is used.
            Resource.Error(response.body()?.errors?.firstOrNull()?.message ?: "Failed to delete application")
        }
    }
}
