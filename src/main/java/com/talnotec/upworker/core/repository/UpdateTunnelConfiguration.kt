/*
 * Sends a tunnel configuration update to the repository's api, authorised with the account's
 * token, and wraps the reply as a Resource.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TunnelConfiguration
import com.talnotec.upworker.core.model.TunnelConfigurationRequest
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

suspend fun ZeroTrustRepository.updateTunnelConfiguration(
        account: Account,
        tunnelId: String,
        request: TunnelConfigurationRequest,
    ): Resource<TunnelConfiguration> {
        val response =
            api.updateTunnelConfiguration(
                "Bearer ${account.token}",
                account.accountId,
                tunnelId,
                request,
            )
        // Both the HTTP status and the body's own success flag must pass, so a null body or a
        // success of false or null takes the error branch.
        return if (response.isSuccessful && response.body()?.success == true) {
            val updatedConfig = response.body()!!.result!!
            Timber.d("Updated configuration for tunnel $tunnelId")
            Resource.Success(updatedConfig)
        } else {
            // Passes errorMessage a fallback text along with the failed response.
            Resource.Error(response.errorMessage("Failed to update configuration"))
        }
    }
