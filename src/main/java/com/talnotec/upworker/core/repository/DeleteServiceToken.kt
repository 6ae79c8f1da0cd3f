/*
 * Deletes one service token by id for the account, treating any successful HTTP status as done and
 * turning every other status into an Error built by errorMessage.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteServiceToken(
    account: Account,
    tokenId: String
): Resource<Unit> {
    val response = api.deleteServiceToken(
        "Bearer ${account.token}",
        account.accountId,
        tokenId
    )

    return if (response.isSuccessful) {
        // Logs only the id, not the account token.
        Timber.d("Deleted service token: $tokenId")
        Resource.Success(Unit)
    } else {
        Resource.Error(
            response.errorMessage("Failed to delete service token")
        )
    }
}
