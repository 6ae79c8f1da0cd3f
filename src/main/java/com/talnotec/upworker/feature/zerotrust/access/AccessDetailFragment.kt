/*
 * Shows one Access application and its policies, and offers edit, delete and policy actions. Each
 * default account emission loads the application and the groups through AccessViewModel. The
 * fragment then renders the application's state, gives the loaded groups to the policy adapter and
 * leaves the screen once the application is deleted. The adapter and the last shown application
 * live on the fragment, across view recreation. All collectors are tied to the view's lifecycle,
 * so they start again when the view is recreated.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.FragmentAccessDetailBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** One Access application, whose id the `appId` argument gives, with its policies. */
class AccessDetailFragment : Fragment() {
    private var _binding: FragmentAccessDetailBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AccessViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Read from the arguments on every use. It throws if the arguments or the "appId" key are
     * missing.
     */
    private val appId get() = requireArguments().getString("appId")!!
    /**
     * Created with the fragment, so it survives view recreation and is attached to each new
     * RecyclerView.
     */
    private val policyAdapter = AccessPolicyAdapter(::editPolicy) { policy ->
        confirmDelete(policy.name, "确定删除此策略？") { viewModel.deletePolicy(appId, policy.id) }
    }
    /**
     * Null until the first successful load, so before that the edit and delete buttons do nothing.
     */
    private var app: AccessApplication? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectAccessDetailFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccessDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.policiesRecyclerView.adapter = policyAdapter
        binding.editButton.setOnClickListener {
            app?.let { showApplicationDialog(it) { request -> viewModel.updateApplication(appId, request) } }
        }
        binding.deleteButton.setOnClickListener {
            app?.let { confirmDelete(it.name, "确定删除此 Access 应用？") { viewModel.deleteApplication(appId) } }
        }
        binding.addPolicyButton.setOnClickListener {
            showPolicyDialog(null, groups()) { viewModel.createPolicy(appId, it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null account that is emitted triggers a new load of this application.
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.loadApplication(it, appId) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.application.collect { state ->
                binding.progressBar.isVisible = state is UiState.Loading
                when (state) {
                    is UiState.Success -> show(state.data)
                    is UiState.Error -> showToast(state.message ?: "加载失败")
                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groups.collect {
                // Loading and error states leave the adapter's current groups in place.
                if (it !is UiState.Success) return@collect
                policyAdapter.groups = it.data
                // The policy list itself is unchanged, so submitList would not rebind. Every row
                // is redrawn to pick up the new groups.
                policyAdapter.notifyItemRangeChanged(0, policyAdapter.itemCount)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            // The screen closes after a delete, since there is no application left to show.
            viewModel.applicationDeleted.collect { findNavController().navigateUp() }
        }
    }

    /**
     * Empty until the groups have loaded, so a dialog opened earlier offers no groups.
     */
    private fun groups() = (viewModel.groups.value as? UiState.Success)?.data.orEmpty()

    private fun show(app: AccessApplication) = with(binding) {
        this@AccessDetailFragment.app = app
        appNameText.text = app.name
        domainText.text = app.domain ?: "-"
        typeChip.text = app.type.orEmpty()
        sessionDurationText.text = app.sessionDuration ?: "-"
        createdAtText.text = app.createdAt ?: "-"
        appLauncherSwitch.isChecked = app.appLauncherVisible
        autoRedirectSwitch.isChecked = app.autoRedirectToIdentity
        bindingCookieSwitch.isChecked = app.enableBindingCookie
        skipInterstitialSwitch.isChecked = app.skipInterstitial
        saasConfigCard.isVisible = app.saasApp != null
        // These texts are filled even when the SaaS card is hidden; for a non-SaaS app they end in
        // an empty value.
        saasSpEntityIdText.text = "SP Entity ID: ${app.saasApp?.spEntityId.orEmpty()}"
        saasConsumerUrlText.text = "ACS URL: ${app.saasApp?.consumerServiceUrl.orEmpty()}"
        saasNameIdFormatText.text = "Name ID 格式: ${app.saasApp?.nameIdFormat.orEmpty()}"
        // Policies without a precedence go last. For example, precedences 2, null, 1 become 1, 2,
        // null, and the stable sort keeps nulls in their original order.
        val policies = app.policies.orEmpty().sortedBy { it.precedence ?: Int.MAX_VALUE }
        noPoliciesText.isVisible = policies.isEmpty()
        policyAdapter.submitList(policies)
    }

    /**
     * The update keeps the policy's id and sends the edited fields.
     */
    private fun editPolicy(policy: AccessPolicy) =
        showPolicyDialog(policy, groups()) { viewModel.updatePolicy(appId, policy.id, it) }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
