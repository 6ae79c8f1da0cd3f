/*
 * Creates a service token for the stored account and request, returning Success with the created
 * token or Error with a message. Each invoke call issues its own create request with the account's
 * bearer token.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.ServiceToken
import com.talnotec.upworker.core.model.ServiceTokenRequest
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal class CreateServiceToken(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val request: ServiceTokenRequest
) {
    suspend operator fun invoke(): Resource<ServiceToken> {
        val response = repository.api.createServiceToken("Bearer ${account.token}", account.accountId, request)
        // A 2xx status alone is not enough: the body's success flag must also be true, otherwise
        // the Error branch runs.
        return if (response.isSuccessful && response.body()?.success == true) {
            // This branch is reached only when the body is present and reports success, so the
            // returned token is read straight from result.
            val token = response.body()!!.result!!
            Timber.d("Created service token: ${token.name}")
            Resource.Success(token)
        } else {
            Resource.Error(response.errorMessage("Failed to create service token"))
        }
    }
}
