/*
 * Updates one Access group from the given request and returns a Resource: Success holds the group
 * from the body, Error a message from the response.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/** Update an Access group. */
internal suspend fun ZeroTrustRepository.updateAccessGroup(
    account: Account,
    groupId: String,
    request: AccessGroupRequest
): Resource<AccessGroup> {
    val response = api.updateAccessGroup("Bearer ${account.token}", account.accountId, groupId, request)
    if (response.isSuccessful) {
        val body = response.body()
    // A 2xx status with a null body or a false success flag still ends in Error through the
    // fallback below.
    if (body?.success == true) {
                val group = body.result!!
                Timber.d("Updated Access group: ${group.name}")
                return Resource.Success(group)
            }
    }
    val errorMsg = response.errorMessage("Failed to update group")
    return Resource.Error(errorMsg)
}
