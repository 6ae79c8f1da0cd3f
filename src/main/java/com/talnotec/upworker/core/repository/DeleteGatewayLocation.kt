/*
 * Deletes one Gateway location for the account through the API, sending the token as a Bearer
 * header, and maps the response to Success(Unit) or an Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.deleteGatewayLocation(
    account: Account,
    locationId: String
): Resource<Unit> {
    val response = api.deleteGatewayLocation(
        "Bearer ${account.token}",
        account.accountId,
        locationId
    )

    // Only the HTTP status decides the result here; the body's success flag is not read.
    return if (response.isSuccessful) {
        Timber.d("Deleted Gateway location: $locationId")
        Resource.Success(Unit)
    } else {
        Resource.Error(
            response.errorMessage("Failed to delete location")
        )
    }
}
