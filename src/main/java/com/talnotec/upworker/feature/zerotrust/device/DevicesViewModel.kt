/*
 * Keeps the account's devices and device settings policies as two UiState flows that both Devices
 * pages read. The reload override fetches devices and then policies, so any refresh by the base
 * class updates both lists. Every action goes through act with the toast text for its success.
 */
package com.talnotec.upworker.feature.zerotrust.device

import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Device
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.repository.createDevicePolicyResource
import com.talnotec.upworker.core.repository.deleteDevicePolicy
import com.talnotec.upworker.core.repository.listDevicesResource
import com.talnotec.upworker.core.repository.revokeDevice
import com.talnotec.upworker.feature.zerotrust.ZeroTrustScreenViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The account's devices and device settings policies, which the two pages of the Devices screen show. */
class DevicesViewModel(zeroTrustRepository: ZeroTrustRepository) : ZeroTrustScreenViewModel(zeroTrustRepository) {
    private val _devices = MutableStateFlow<UiState<List<Device>>>(UiState.Empty)
    val devices = _devices.asStateFlow()

    private val _policies = MutableStateFlow<UiState<List<DeviceSettingsPolicy>>>(UiState.Empty)
    val policies = _policies.asStateFlow()

    override suspend fun reload(account: Account) {
        _devices.fetch { listDevicesResource(account) }
        _policies.fetch { listDevicePolicies(account) }
    }

    /**
     * Takes only the id; nothing here checks whether the device is already revoked.
     */
    fun revoke(deviceId: String) = act("设备已吊销") { revokeDevice(it, deviceId) }

    fun createPolicy(request: DeviceSettingsPolicyRequest) = act("设备策略已创建") { createDevicePolicyResource(it, request) }

    fun updatePolicy(policyId: String, request: DeviceSettingsPolicyRequest) =
        act("设备策略已更新") { updateDevicePolicy(it, policyId, request) }

    fun setPolicyEnabled(policyId: String, enabled: Boolean) =
        act(if (enabled) "设备策略已启用" else "设备策略已停用") {
            // Only enabled is given; every other field of the request is left at its default.
            updateDevicePolicy(it, policyId, DeviceSettingsPolicyRequest(enabled = enabled))
        }

    fun deletePolicy(policyId: String) = act("设备策略已删除") { deleteDevicePolicy(it, policyId) }
}
