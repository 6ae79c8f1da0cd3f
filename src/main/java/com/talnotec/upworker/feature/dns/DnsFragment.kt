/*
 * Lists the DNS records of the default account's zone and lets the user add, edit and delete them.
 * The shared AccountViewModel's default account drives loading: for each account the zone is
 * resolved, then DnsViewModel.loadRecords fills its records flow. This fragment turns that flow
 * into the list, a progress bar, and an empty or error text. Record actions go through a popup
 * menu and dialogs to the view model; its messages appear as toasts, and successful changes reload
 * the list.
 */
package com.talnotec.upworker.feature.dns

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogDnsRecordInputBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The DNS records of the default account's zone: its zone id, else the first of its cached zones.
 * fragment_dns has no binding class, so its views are looked up by id.
 */
class DnsFragment : Fragment() {
    /**
     * Scoped to this fragment, while the account view model is shared with the activity.
     */
    private val viewModel: DnsViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Created with the fragment, before any view exists; each row's menu button calls
     * showRecordMenu.
     */
    private val adapter = DnsRecordAdapter(::showRecordMenu)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment when it attaches, ahead of onCreateView.
        component.injectDnsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dns, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks the id.
        val emptyText = ViewCompat.requireViewById<TextView>(view, R.id.emptyText)
        val progressBar = ViewCompat.requireViewById<View>(view, R.id.progressBar)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.dnsRecyclerView).adapter = adapter
        ViewCompat.requireViewById<View>(view, R.id.fabAddRecord).setOnClickListener { showRecordDialog(null) }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the zone lookup for an account that has already been replaced.
            accountViewModel.defaultAccount.collectLatest { account ->
                val zoneId = account?.zoneId?.takeIf { it.isNotEmpty() }
                    ?: account?.let { accountViewModel.getZones(it).first().firstOrNull()?.id }
                // A blank zone id falls back to the first zone of the first getZones emission.
                // With no account or no zone, loadRecords receives null and sets Empty or an
                // error.
                viewModel.loadRecords(account, zoneId)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.records.collect { state ->
                progressBar.visibility = if (state is UiState.Loading) View.VISIBLE else View.GONE
                // Any state other than Success clears the list.
                adapter.submitList((state as? UiState.Success)?.data.orEmpty())
                emptyText.text = when (state) {
                    UiState.Empty -> "请先添加账号"
                    is UiState.Success -> if (state.data.isEmpty()) "暂无 DNS 记录" else ""
                    is UiState.Error -> state.message
                    UiState.Loading -> ""
                }
                // Visibility follows the text, so every state that sets an empty text hides it,
                // such as Loading or a non-empty list.
                emptyText.visibility = if (emptyText.text.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.message.collect { showToast(it) }
        }
    }

    /**
     * Any menu item other than edit leads to the delete confirmation.
     */
    private fun showRecordMenu(record: DnsRecord, anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, R.id.action_edit, 0, R.string.edit)
            menu.add(0, R.id.action_delete, 1, R.string.delete)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_edit) showRecordDialog(record) else confirmDelete(record)
                true
            }
        }.show()
    }

    /**
     * Deletion runs only from the positive button; cancel just closes the dialog.
     */
    private fun confirmDelete(record: DnsRecord) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(record.name)
            .setMessage(R.string.dns_delete_confirm)
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteRecord(record) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Adds a record, or edits the given one; the dialog stays open while the name or content is empty. */
    private fun showRecordDialog(record: DnsRecord?) {
        // zoneId is the one last passed to loadRecords, so no dialog opens before a zone has been
        // resolved.
        if (viewModel.zoneId == null) {
            showToast("当前账号没有域名（Zone）")
            return
        }
        val input = DialogDnsRecordInputBinding.inflate(layoutInflater)
        val types = resources.getStringArray(R.array.dns_types)
        // The first entry of default_ttl must parse as an Int, or toInt throws when the dialog
        // opens.
        val defaultTtl = resources.getStringArray(R.array.default_ttl).first().toInt()
        input.dnsType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types))
        // Passing filter as false sets the text without filtering the dropdown, so all types stay
        // listed.
        input.dnsType.setText(record?.type ?: types.first(), false)
        input.dnsName.setText(record?.name)
        input.dnsContent.setText(record?.content)
        input.dnsTtl.setText((record?.ttl ?: defaultTtl).toString())
        input.dnsProxied.isChecked = record?.proxied ?: false
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (record == null) R.string.dns_add_record else R.string.dns_edit_record)
            .setView(input.root)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        // The positive button was given a null listener and is replaced here, after show, because
        // getButton needs the shown dialog. This listener does not dismiss on its own, so invalid
        // input keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val name = input.dnsName.text.toString().trim()
            val content = input.dnsContent.text.toString().trim()
            if (name.isEmpty() || content.isEmpty()) {
                showToast("请填写名称和内容")
                return@setOnClickListener
            }
            // A null id marks a new record, and an edit keeps the original id. A blank or
            // non-numeric TTL falls back to defaultTtl.
            val edited = DnsRecord(
                id = record?.id,
                type = input.dnsType.text.toString(),
                name = name,
                content = content,
                ttl = input.dnsTtl.text.toString().toIntOrNull() ?: defaultTtl,
                proxied = input.dnsProxied.isChecked,
            )
            // The dialog closes at once; the result arrives later as a toast and, on success, a
            // reload.
            if (record == null) viewModel.createRecord(edited) else viewModel.updateRecord(edited)
            dialog.dismiss()
        }
    }
}
