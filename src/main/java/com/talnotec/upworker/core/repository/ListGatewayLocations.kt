/*
 * Loads the account's Gateway locations, sending its token as a Bearer credential, and maps the
 * reply to a Resource.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listGatewayLocationsResource(account: Account): Resource<List<GatewayLocation>> {
    val response = api.listGatewayLocations("Bearer ${account.token}", account.accountId)
    // A missing body makes body()?.success null, which fails the == true check, so the call is
    // reported through errorMessage.
    return if (response.isSuccessful && response.body()?.success == true) {
        val locations = response.body()?.result ?: emptyList()
        Timber.d("Loaded ${locations.size} Gateway locations")
        Resource.Success(locations)
    } else {
        Resource.Error(response.errorMessage("Failed to list locations"))
    }
}
