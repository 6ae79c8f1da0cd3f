package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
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
    // A failed status usually gives a null body(), so the fixed message is the usual result.
    val errorMsg = response.body()?.errors?.firstOrNull()?.message
        ?: "Failed to revoke device"
    return Resource.Error(errorMsg)
}
