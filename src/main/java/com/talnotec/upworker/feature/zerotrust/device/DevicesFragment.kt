/*
 * Builds the Devices screen from a host fragment and two child pages in a ViewPager2. The host
 * owns one DevicesViewModel; both pages request it with requireParentFragment() as owner, so they
 * share its devices and policies flows and one load serves both. The host loads for each non-null
 * default account, shows a progress bar while either flow is loading and turns the view model's
 * messages into toasts. The list page opens a detail dialog and confirms revocation; the policies
 * page creates, edits, toggles and deletes through a form dialog.
 */
package com.talnotec.upworker.feature.zerotrust.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Device
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogCreateDevicePolicyBinding
import com.talnotec.upworker.databinding.DialogDeviceDetailBinding
import com.talnotec.upworker.databinding.FragmentDevicePoliciesBinding
import com.talnotec.upworker.databinding.FragmentDevicesBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.zerotrust.access.confirmDelete
import com.talnotec.upworker.feature.zerotrust.access.showForm
import com.talnotec.upworker.feature.zerotrust.labelled
import com.talnotec.upworker.feature.zerotrust.shortTime
import com.talnotec.upworker.feature.zerotrust.show
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The Devices screen: tabs over the devices page and the device policies page, which share its view model. */
class DevicesFragment : Fragment() {
    private var _binding: FragmentDevicesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel: DevicesViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentStateAdapter(this) makes the pages children of this fragment, which is what lets
        // their requireParentFragment() reach it.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The count of 2 must agree with createFragment and the tab labels, which both treat
            // position 0 as devices and any other position as policies.
            override fun getItemCount() = 2
            override fun createFragment(position: Int) = if (position == 0) DevicesListFragment() else DevicePoliciesFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) "设备" else "设备策略"
        }.attach()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle, so collection stops when the view is destroyed;
            // each non-null account emitted is handed to load.
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.load(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // combine recomputes whenever either flow changes; the bar stays visible until neither
            // is Loading, so devices in Success with policies in Loading keeps it on.
            viewModel.devices.combine(viewModel.policies) { d, p -> d is UiState.Loading || p is UiState.Loading }
                .collect { binding.progressBar.isVisible = it }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here because the fragment can outlive its view.
        _binding = null
    }
}

/** The devices page; fragment_devices_list has no binding class. */
class DevicesListFragment : Fragment(R.layout.fragment_devices_list) {
    /**
     * The owner lambda makes this the parent's DevicesViewModel rather than a new one for this
     * page.
     */
    private val viewModel: DevicesViewModel by viewModels({ requireParentFragment() })
    /**
     * The revoke button asks for confirmation first; only the positive button calls revoke.
     */
    private val adapter = DeviceAdapter(::showDetail) { device ->
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(device.name ?: device.id)
            .setMessage("确定吊销此设备？吊销后它需重新注册才能连接。")
            .setPositiveButton("吊销") { _, _ -> viewModel.revoke(device.id) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.devicesRecyclerView)!!.adapter = adapter
        val empty = view.findViewById<TextView>(R.id.emptyText)!!
        viewLifecycleOwner.lifecycleScope.launch {
            // The shared show helper receives the state, the empty text view, its text and
            // submitList to fill the list.
            viewModel.devices.collect { it.show(empty, "暂无设备", adapter::submitList) }
        }
    }

    private fun showDetail(device: Device) {
        // A new dialog binding is inflated on each call, so nothing carries over from a previous
        // device.
        val b = DialogDeviceDetailBinding.inflate(layoutInflater)
        b.deviceNameText.text = device.name ?: device.id
        b.deviceTypeChip.text = device.deviceType ?: "-"
        b.statusChip.text = deviceStatus(device)
        b.userEmailText.text = labelled("用户邮箱", device.user?.email)
        b.userIdText.text = labelled("用户 ID", device.user?.id)
        b.ipAddressText.text = labelled("IP", device.ip)
        b.macAddressText.text = labelled("MAC", device.macAddress)
        b.manufacturerText.text = labelled("制造商", device.manufacturer)
        b.modelText.text = labelled("型号", device.model)
        b.osVersionText.text = labelled("系统版本", device.osVersion)
        b.serialText.text = labelled("序列号", device.serialNumber)
        b.createdAtText.text = labelled("注册时间", shortTime(device.created))
        b.updatedAtText.text = labelled("更新时间", shortTime(device.updated))
        // shortTime runs only when revokedAt is set; a device that was never revoked passes null
        // to labelled.
        b.revokedAtText.text = labelled("吊销时间", device.revokedAt?.let(::shortTime))
        MaterialAlertDialogBuilder(requireContext()).setTitle("设备详情").setView(b.root)
            .setPositiveButton(R.string.confirm, null).show()
    }
}

/** The device settings policies page: create, edit, enable or disable, delete. */
class DevicePoliciesFragment : Fragment() {
    private var _binding: FragmentDevicePoliciesBinding? = null
    private val binding get() = _binding!!
    private val viewModel: DevicesViewModel by viewModels({ requireParentFragment() })
    /**
     * Every callback passes policyId to the view model; delete goes through confirmDelete first.
     */
    private val adapter = DevicePolicyAdapter(
        onEdit = { policy -> showPolicyDialog(policy) { viewModel.updatePolicy(policy.policyId, it) } },
        onEnable = { policy, enabled -> viewModel.setPolicyEnabled(policy.policyId, enabled) },
        onDelete = { policy -> confirmDelete(policy.name, "确定删除此设备策略？") { viewModel.deletePolicy(policy.policyId) } },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicePoliciesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.policiesRecyclerView.adapter = adapter
        // A null policy opens the dialog empty, in create mode, and saves through createPolicy.
        binding.fabAddPolicy.setOnClickListener { showPolicyDialog(null, viewModel::createPolicy) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.policies.collect { it.show(binding.emptyText, "暂无设备策略", adapter::submitList) }
        }
    }

    /** Creates a policy, or edits [policy]; an empty name is refused. */
    private fun showPolicyDialog(policy: DeviceSettingsPolicy?, onSave: (DeviceSettingsPolicyRequest) -> Unit) {
        val b = DialogCreateDevicePolicyBinding.inflate(layoutInflater)
        // For a new policy these receive null, which an EditText shows as empty.
        b.policyNameInput.setText(policy?.name)
        b.policyDescriptionInput.setText(policy?.description)
        b.policyMatchInput.setText(policy?.match)
        b.policyPrecedenceInput.setText(policy?.precedence?.toString())
        // A new policy starts enabled.
        b.policyEnabledSwitch.isChecked = policy?.enabled ?: true
        showForm(if (policy == null) "创建设备策略" else "编辑设备策略", b.root) {
            // Trimmed first, so a name made only of spaces counts as empty.
            val name = b.policyNameInput.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入策略名称")
                // false tells showForm the input was refused, after the toast says why.
                return@showForm false
            }
            // Description and match are sent trimmed and possibly empty rather than null;
            // precedence becomes null when the field is empty or not a whole number, so "10" gives
            // 10 but "1.5" gives null.
            onSave(
                DeviceSettingsPolicyRequest(
                    name = name,
                    description = b.policyDescriptionInput.text.toString().trim(),
                    match = b.policyMatchInput.text.toString().trim(),
                    precedence = b.policyPrecedenceInput.text.toString().toIntOrNull(),
                    enabled = b.policyEnabledSwitch.isChecked,
                )
            )
            // true tells showForm the form was accepted, once onSave has been called.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
