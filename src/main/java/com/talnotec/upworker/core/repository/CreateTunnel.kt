/*
 * Creates a cloudflared tunnel for the stored account from the given request and maps the reply to
 * a Resource. Success carries the created tunnel, and any other outcome becomes an Error built by
 * errorMessage.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TunnelCreateRequest
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal class CreateTunnel(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val request: TunnelCreateRequest
) {
    suspend operator fun invoke(): Resource<CloudflareTunnel> {
        val response = repository.api.createCloudflaredTunnel("Bearer ${account.token}", account.accountId, request)
        // For example, a 200 response whose body has success = false falls to the Error branch,
        // just like a 4xx.
        return if (response.isSuccessful && response.body()?.success == true) {
            val tunnel = response.body()!!.result!!
            Timber.d("Created tunnel: ${tunnel.name}")
            // The tunnel from the API's result is passed to callers as is.
            Resource.Success(tunnel)
        } else {
            Resource.Error(response.errorMessage("Failed to create tunnel"))
        }
    }
}
