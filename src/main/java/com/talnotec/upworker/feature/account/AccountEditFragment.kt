/*
 * Form for adding an account, or editing the one whose Room id arrives as the accountId argument.
 * When editing, it reads the stored account once and fills the fields. On save it merges the form
 * into a freshly read copy of that account, or builds a new one, and hands it to the
 * activity-scoped AccountViewModel. The view model's saved flow then pops the screen. The zone
 * buttons work only on an account already stored.
 */
package com.talnotec.upworker.feature.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.FragmentAccountEditBinding
import kotlinx.coroutines.launch

/** Adds an account, or edits the one whose Room id the `accountId` argument gives. */
class AccountEditFragment : Fragment() {
    private var _binding: FragmentAccountEditBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * Bundle.getLong gives 0 for a missing key, and the elvis covers missing arguments, so 0
     * always means a new account.
     */
    private val editedId get() = arguments?.getLong("accountId") ?: 0L

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectAccountEditFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On re-creation the EditTexts restore their own text, so refilling from the database
        // would overwrite what the user typed.
        if (editedId != 0L && savedInstanceState == null) {
            // If the account is no longer stored, getAccount gives null and the form stays empty.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.getAccount(editedId)?.let(::fill) }
        }
        binding.saveBtn.setOnClickListener { save() }
        // The fetch runs in the view model's scope; its result arrives as a message, not here.
        binding.fetchZonesBtn.setOnClickListener { withSavedAccount(viewModel::fetchZones) }
        binding.manageZonesBtn.setOnClickListener { withSavedAccount { showZonesDialog(viewModel, it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            // Disabling the button while loading keeps a second tap from starting a parallel
            // fetch.
            viewModel.isLoading.collect { binding.fetchZonesBtn.isEnabled = !it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // saved has no replay, so only a save made while this view's lifecycle is active leads
            // to navigating up.
            viewModel.saved.collect { findNavController().navigateUp() }
        }
    }

    /**
     * The zone is not shown here; it is kept on the stored account and changed through the zones
     * dialog.
     */
    private fun fill(account: Account) = with(binding) {
        nameEditText.setText(account.name)
        accountIdEditText.setText(account.accountId)
        tokenEditText.setText(account.token)
        r2AccessKeyIdEditText.setText(account.r2AccessKeyId)
        r2SecretAccessKeyEditText.setText(account.r2SecretAccessKey)
        defaultSwitch.isChecked = account.isDefault
    }

    /** Zones belong to a saved account, so a new one is saved first. */
    private fun withSavedAccount(action: (Account) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A new account always gets the toast, because saving it navigates away before
            // editedId could change.
            val account = if (editedId != 0L) viewModel.getAccount(editedId) else null
            if (account == null) showToast("请先保存账号") else action(account)
        }
    }

    /**
     * Name, Cloudflare account id and token are required; nothing is saved if any is blank after
     * trimming.
     */
    private fun save() {
        val name = binding.nameEditText.text.toString().trim()
        val accountId = binding.accountIdEditText.text.toString().trim()
        val token = binding.tokenEditText.text.toString().trim()
        if (name.isEmpty() || accountId.isEmpty() || token.isEmpty()) {
            showToast("请填写账号名称、Account ID 和 API Token")
            return
        }
        // Blank R2 fields are stored as null, not as empty strings.
        val r2KeyId = binding.r2AccessKeyIdEditText.text.toString().trim().ifEmpty { null }
        val r2Secret = binding.r2SecretAccessKeyEditText.text.toString().trim().ifEmpty { null }
        val isDefault = binding.defaultSwitch.isChecked
        viewLifecycleOwner.lifecycleScope.launch {
            // The stored account may have gained a zone since the screen was filled
            val stored = if (editedId != 0L) viewModel.getAccount(editedId) else null
            // copy keeps the stored id, zoneId and any other fields the form does not show. If the
            // stored row is gone, a new Account is built from the form alone.
            val account = stored?.copy(
                name = name, accountId = accountId, token = token,
                r2AccessKeyId = r2KeyId, r2SecretAccessKey = r2Secret, isDefault = isDefault,
            ) ?: Account(
                name = name, accountId = accountId, token = token,
                r2AccessKeyId = r2KeyId, r2SecretAccessKey = r2Secret, isDefault = isDefault,
            )
            // saveAccount launches in viewModelScope, so the write finishes even if this view is
            // destroyed first.
            viewModel.saveAccount(account)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view; binding throws after
        // this.
        _binding = null
    }
}
