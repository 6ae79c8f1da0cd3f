/*
 * Shows the accounts from the shared AccountViewModel, with a spinner until the first read and an
 * empty-state layout for no accounts. Each row's menu edits the account by opening the add screen
 * with its Room id, makes it the default, opens the zones dialog, or deletes it after
 * confirmation.
 */
package com.talnotec.upworker.feature.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.databinding.FragmentAccountListBinding
import kotlinx.coroutines.launch

class AccountListFragment : Fragment() {
    private var _binding: FragmentAccountListBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * Built once per fragment, so it outlives each view and is attached again in onViewCreated.
     */
    private val adapter = AccountAdapter(::showAccountMenu)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectAccountListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accountsRecyclerView.adapter = adapter
        binding.addAccountFab.setOnClickListener { findNavController().navigate(R.id.action_accounts_to_add) }
        viewLifecycleOwner.lifecycleScope.launch {
            // null → spinner shown, empty state hidden, list empty; [] → spinner hidden, empty
            // state shown; [a] → both hidden and one row.
            viewModel.accounts.collect { accounts ->
                binding.progressBar.visibility = if (accounts == null) View.VISIBLE else View.GONE
                binding.emptyStateLayout.visibility = if (accounts?.isEmpty() == true) View.VISIBLE else View.GONE
                adapter.submitList(accounts.orEmpty())
            }
        }
    }

    private fun showAccountMenu(account: Account, anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            inflate(R.menu.menu_account)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // The key and the Room id match what AccountEditFragment reads from its
                    // arguments; this is not the Cloudflare account id.
                    R.id.action_edit -> findNavController().navigate(R.id.action_accounts_to_add, bundleOf("accountId" to account.id))
                    R.id.action_set_default -> viewModel.setDefaultAccount(account)
                    R.id.action_manage_domains -> showZonesDialog(viewModel, account)
                    R.id.action_delete -> confirmDelete(account)
                }
                // Returns true for every item, marking the click as handled.
                true
            }
        }.show()
    }

    private fun confirmDelete(account: Account) {
        // Only the positive button deletes; the null cancel listener just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(account.name)
            .setMessage(R.string.account_delete_confirm)
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteAccount(account) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so no view is held after onDestroyView.
        _binding = null
    }
}
