/*
 * Creates one Gateway rule for the stored account through the repository's API and wraps the
 * outcome in a Resource. The account and request are fixed at construction, and each invoke call
 * sends a fresh create request.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal class CreateGatewayRule(
    private val repository: ZeroTrustRepository,
    private val account: Account,
    private val request: GatewayRuleRequest
) {
    suspend operator fun invoke(): Resource<GatewayRule> {
        val response = repository.api.createGatewayRule("Bearer ${account.token}", account.accountId, request)
        // Both checks must pass, so an HTTP 2xx whose body has success = false still ends as an
        // Error.
        return if (response.isSuccessful && response.body()?.success == true) {
            val rule = response.body()!!.result!!
            Timber.d("Created Gateway rule: ${rule.name}")
            Resource.Success(rule)
        } else {
            Resource.Error(response.errorMessage("Failed to create rule"))
        }
    }
}
