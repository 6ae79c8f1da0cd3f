/*
 * Creates a Gateway location for one account through the API and turns the reply into a Resource,
 * so callers branch on Success or Error.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createGatewayLocationResource(
    account: Account,
    request: GatewayLocationRequest
): Resource<GatewayLocation> {
    val response = api.createGatewayLocation(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        request = request
    )

    // The body's result is read only after the status and the success flag both pass. Otherwise
    // errorMessage builds the Error text from the response and the generic label.
    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created Gateway location: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create location")
        Resource.Error(errorMsg)
    }
}
