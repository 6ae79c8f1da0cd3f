/*
 * Creates a Gateway list for the account and returns it wrapped in Resource.Success, or returns
 * Resource.Error carrying a message if the request fails.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayListRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createGatewayListResource(
    account: Account,
    request: GatewayListRequest
): Resource<GatewayList> {
    val response = api.createGatewayList(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        request = request
    )

    // Success needs both the HTTP status and the body's own success field. If either check fails,
    // the code calls errorMessage with a generic text.
    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created Gateway list: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create list")
        Resource.Error(errorMsg)
    }
}
