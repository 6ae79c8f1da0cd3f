/*
 * Deletes one tunnel by id for the account via the cloudflared tunnel endpoint, returning
 * Success(Unit) on any successful HTTP status and an Error otherwise.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteTunnel(
    account: Account,
    tunnelId: String
): Resource<Unit> {
    val response = api.deleteCloudflaredTunnel(
        "Bearer ${account.token}",
        account.accountId,
        tunnelId
    )

    // The response body is not checked here.
    return if (response.isSuccessful) {
        Timber.d("Deleted tunnel: $tunnelId")
        Resource.Success(Unit)
    } else {
        Resource.Error(
            response.errorMessage("Failed to delete tunnel")
        )
    }
}
