/*
 * Deletes one Access group by id for the stored account and maps the HTTP outcome to Success(Unit)
 * or Error. Each invoke call sends one delete request.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal class DeleteAccessGroup(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val groupId: String
) {
    suspend operator fun invoke(): Resource<Unit> {
        val response = repository.api.deleteAccessGroup("Bearer ${account.token}", account.accountId, groupId)
        // Unlike the create calls, only the HTTP status decides here, and the response body is not
        // read on success.
        return if (response.isSuccessful) {
            Timber.d("Deleted Access group: $groupId")
            Resource.Success(Unit)
        } else {
            Resource.Error(response.errorMessage("Failed to delete group"))
        }
    }
}
