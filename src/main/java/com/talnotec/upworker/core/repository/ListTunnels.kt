package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

/**
 * Load Cloudflared tunnels for the account. A missing result is treated as an empty list.
 */
internal suspend fun ZeroTrustRepository.listTunnels(account: Account): Resource<List<CloudflareTunnel>> {
    // The token is sent as a Bearer credential and the account ID selects which account's tunnels
    // are listed.
    val response = api.listCloudflaredTunnels("Bearer ${account.token}", account.accountId)
    if (response.isSuccessful) {
        val body = response.body()
    // A 2xx reply whose body is null, or whose success flag is false, falls through to the same
    // error path as a failed status.
    if (body?.success == true) {
                // orEmpty turns a null result into an empty list.
                val tunnels = body.result.orEmpty()
                Timber.d("Loaded ${tunnels.size} Cloudflare Tunnels")
                return Resource.Success(tunnels)
            }
    }
    // On an unsuccessful HTTP status the message is read from the error body.
    val errorMsg = response.errorMessage("Failed to list tunnels")
    return Resource.Error(errorMsg)
}
