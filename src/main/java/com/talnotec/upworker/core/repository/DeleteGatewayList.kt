package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteGatewayList(
    account: Account,
    listId: String
): Resource<Unit> {
    val response = api.deleteGatewayList(
        "Bearer ${account.token}",
        account.accountId,
        listId
    )

    // Only the HTTP status decides success here; the body's success flag is never checked.
    return if (response.isSuccessful) {
        Timber.d("Deleted Gateway list: $listId")
        Resource.Success(Unit)
    } else {
        // Uses the first API error message, read from the error body, otherwise a fixed fallback text.
        Resource.Error(
            response.errorMessage("Failed to delete list")
        )
    }
}
