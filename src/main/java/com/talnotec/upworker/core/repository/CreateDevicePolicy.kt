/*
 * Creates a device settings policy for the account and maps the reply into a Resource. On success
 * it logs the policy name at debug level.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.createDevicePolicyResource(
    account: Account,
    request: DeviceSettingsPolicyRequest
): Resource<DeviceSettingsPolicy> {
    // The Authorization value is the account token with the Bearer scheme prefix, built on each
    // call from the Account passed in.
    val response = api.createDevicePolicy(
        token = "Bearer ${account.token}",
        accountId = account.accountId,
        request = request
    )

    return if (response.isSuccessful && response.body()?.success == true) {
        val result = response.body()!!.result!!
        Timber.d("Created device policy: ${result.name}")
        Resource.Success(result)
    } else {
        val errorMsg = response.errorMessage("Failed to create policy")
        Resource.Error(errorMsg)
    }
}
