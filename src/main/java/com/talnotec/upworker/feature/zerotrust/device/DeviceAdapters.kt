/*
 * Renders devices and device settings policies as RecyclerView rows. Both adapters share diff,
 * which takes the field that identifies an item (device id or policy id) and compares contents
 * with equals. A device's status comes from revokedAt, and revoke is offered only while the device
 * is not revoked. Policy rows carry an enabled switch whose changes go out through onEnable. Click
 * handlers are set again on each bind, so they capture the item now in the row.
 */
package com.talnotec.upworker.feature.zerotrust.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.Device
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.databinding.ItemDeviceBinding
import com.talnotec.upworker.databinding.ItemDevicePolicyBinding
import com.talnotec.upworker.feature.zerotrust.labelled
import com.talnotec.upworker.feature.zerotrust.shortTime

/**
 * A device counts as revoked when revokedAt is set, whatever its value; otherwise it shows as
 * registered.
 */
internal fun deviceStatus(device: Device) = if (device.revokedAt != null) "已吊销" else "已注册"

/** The devices: type, status, user, IP and last seen; a click opens the detail. */
class DeviceAdapter(
    private val onOpen: (Device) -> Unit,
    private val onRevoke: (Device) -> Unit,
) : ListAdapter<Device, DeviceAdapter.ViewHolder>(diff { it.id }) {

    class ViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = getItem(position)
        with(holder.binding) {
            deviceNameText.text = device.name ?: device.id
            deviceTypeChip.text = device.deviceType ?: "-"
            statusChip.text = deviceStatus(device)
            // Name and email are joined with " · " after dropping nulls; with no name only the
            // email shows, and with neither the text is "-".
            userInfoText.text = listOfNotNull(device.user?.name, device.user?.email).joinToString(" · ").ifEmpty { "-" }
            ipAddressText.text = labelled("IP", device.ip)
            // lastSeen wins when present; otherwise the update time is shown.
            lastUpdatedText.text = "最后在线 ${shortTime(device.lastSeen ?: device.updated)}"
            // Hidden once revoked, so a revoked device has no revoke action.
            revokeButton.isVisible = device.revokedAt == null
            root.setOnClickListener { onOpen(device) }
            revokeButton.setOnClickListener { onRevoke(device) }
        }
    }
}

/** The device settings policies: match, precedence and settings, with a switch that enables one. */
class DevicePolicyAdapter(
    private val onEdit: (DeviceSettingsPolicy) -> Unit,
    private val onEnable: (DeviceSettingsPolicy, Boolean) -> Unit,
    private val onDelete: (DeviceSettingsPolicy) -> Unit,
) : ListAdapter<DeviceSettingsPolicy, DevicePolicyAdapter.ViewHolder>(diff { it.policyId }) {

    class ViewHolder(val binding: ItemDevicePolicyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDevicePolicyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val policy = getItem(position)
        with(holder.binding) {
            policyNameText.text = policy.name
            policyDescriptionText.text = policy.description.orEmpty()
            // Hidden when the description is null or empty, and shown again when a reused row
            // binds a policy that has one.
            policyDescriptionText.isVisible = !policy.description.isNullOrEmpty()
            matchRuleText.text = labelled("匹配", policy.match)
            precedenceText.text = labelled("优先级", policy.precedence)
            autoConnectText.text = labelled("自动重连 (秒)", policy.autoConnect)
            modeSwitchText.text = labelled("允许切换模式", if (policy.allowModeSwitch) "是" else "否")
            // The old listener is removed before isChecked is set; otherwise a reused row's
            // listener would fire onEnable for the previous policy with this policy's state.
            enabledSwitch.setOnCheckedChangeListener(null)
            enabledSwitch.isChecked = policy.enabled
            enabledSwitch.setOnCheckedChangeListener { _, checked -> onEnable(policy, checked) }
            editButton.setOnClickListener { onEdit(policy) }
            deleteButton.setOnClickListener { onDelete(policy) }
        }
    }
}

/**
 * Equality of the whole item decides whether a row with the same id is rebound.
 */
private fun <T : Any> diff(id: (T) -> String) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(old: T, new: T) = id(old) == id(new)
    override fun areContentsTheSame(old: T, new: T) = old == new
}
