/*
 * Sends a partial update for one Gateway list and wraps the outcome in a Resource: Success holds
 * the list from the body, Error a message from the response.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayListPatchRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/**
 * Partially update a Gateway list.
 * Returns the updated list.
 */
internal suspend fun ZeroTrustRepository.patchGatewayList(
    account: Account,
    listId: String,
    patch: GatewayListPatchRequest
): Resource<GatewayList> {
    val response = api.patchGatewayList("Bearer ${account.token}", account.accountId, listId, patch)
    if (response.isSuccessful) {
        val body = response.body()
    // A 2xx reply is not enough: a missing body or a false success flag also falls through to the
    // error path.
    if (body?.success == true) {
                val list = body.result!!
                Timber.d("Patched Gateway list: ${list.name}")
                return Resource.Success(list)
            }
    }
    val errorMsg = response.errorMessage("Failed to patch list")
    return Resource.Error(errorMsg)
}
