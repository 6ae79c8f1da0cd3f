/*
 * Fetches the account's devices, sending its token as a Bearer credential, and wraps the outcome
 * as a Resource.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Device
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listDevicesResource(account: Account): Resource<List<Device>> {
    val response = api.listDevices("Bearer ${account.token}", account.accountId)
    // Both checks must hold: a 2xx response whose body reports success false, or has no body,
    // still goes to the error branch.
    return if (response.isSuccessful && response.body()?.success == true) {
        val devices = response.body()?.result ?: emptyList()
        Timber.d("Loaded ${devices.size} devices")
        Resource.Success(devices)
    } else {
        Resource.Error(response.errorMessage("Failed to list devices"))
    }
}
