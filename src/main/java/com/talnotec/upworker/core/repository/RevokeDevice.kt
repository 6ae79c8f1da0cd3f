package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/** Revoke a managed device. */
internal suspend fun ZeroTrustRepository.revokeDevice(
    account: Account,
    deviceId: String
): Resource<Unit> {
    val response = api.revokeDevice("Bearer ${account.token}", account.accountId, deviceId)
    // Success depends only on the HTTP status; the body and its success flag are never read.
    if (response.isSuccessful) {
                Timber.d("Revoked device: $deviceId")
                return Resource.Success(Unit)
            }
    // On a failed status the message is read from the error body.
    val errorMsg = response.errorMessage("Failed to revoke device")
    return Resource.Error(errorMsg)
}
