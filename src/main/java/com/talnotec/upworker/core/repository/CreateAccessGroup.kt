/*
 * Creates an Access group under the given account and reports the outcome as a Resource, either
 * the new group or an error message.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createAccessGroupResource(
    account: Account,
    request: AccessGroupRequest
): Resource<AccessGroup> {
    val response = api.createAccessGroup(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        request = request
    )

    // An HTTP success status alone is not enough. The body's success flag must also be true, and a
    // missing body makes body()?.success null, which fails the == true check.
    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created Access group: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create group")
        Resource.Error(errorMsg)
    }
}
