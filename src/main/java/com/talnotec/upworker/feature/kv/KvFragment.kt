/*
 * Manages KV storage for the default account: a namespace list, the keys of the chosen namespace,
 * and dialogs to create, rename and delete namespaces and to add, edit and delete keys. Account
 * changes call KvViewModel.loadNamespaces, and tapping a namespace calls selectNamespace. The
 * fragment renders the namespaces, selectedNamespace and keys flows into two lists with progress
 * bars and empty texts. Each action reads the current default account when it runs and does
 * nothing, or shows a toast, when there is none. Results and errors from the view model arrive as
 * toasts through its message flow.
 */
package com.talnotec.upworker.feature.kv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.KvKey
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogKvInputBinding
import com.talnotec.upworker.databinding.DialogNamespaceInputBinding
import com.talnotec.upworker.databinding.FragmentKvBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.launch

/** The KV screen: the default account's namespaces above, the selected namespace's keys below. */
class KvFragment : Fragment() {
    private var _binding: FragmentKvBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: KvViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Tapping a row selects its namespace; the second callback opens the row's rename and delete
     * menu.
     */
    private val namespaceAdapter = NamespaceAdapter(::selectNamespace, ::showNamespaceMenu)
    private val keyAdapter = KvKeyAdapter(::showKeyMenu)

    /**
     * Read fresh from the shared flow's current value on every use, so a dialog acts on whichever
     * account is default when it is confirmed.
     */
    private val account: Account? get() = accountViewModel.defaultAccount.value

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectKvFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.namespaceRecyclerView.adapter = namespaceAdapter
        binding.keyRecyclerView.adapter = keyAdapter
        binding.fabAddNamespace.setOnClickListener { showNamespaceDialog(null) }
        // Works only with a namespace selected; a new key starts with no name and an empty value.
        binding.fabAddKey.setOnClickListener { viewModel.selectedNamespace.value?.let { showKeyDialog(it, null, "") } }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null account is skipped, so the previous account's lists stay on screen.
            accountViewModel.defaultAccount.collect { account -> account?.let { viewModel.loadNamespaces(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.namespaces.collect { state ->
                binding.namespaceProgressBar.visibility = if (state is UiState.Loading) View.VISIBLE else View.GONE
                val namespaces = (state as? UiState.Success)?.data.orEmpty()
                // && binds tighter than ||, so the text shows for an empty successful list or for
                // any error.
                binding.namespaceEmptyText.visibility = if (state is UiState.Success && namespaces.isEmpty() || state is UiState.Error) View.VISIBLE else View.GONE
                binding.namespaceEmptyText.text = (state as? UiState.Error)?.message ?: "暂无命名空间，点击按钮创建"
                // During Loading the old list stays instead of flashing empty; Error and Empty
                // clear it.
                if (state !is UiState.Loading) namespaceAdapter.submitList(namespaces)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedNamespace.collect { namespace ->
                binding.keyTitleText.text = namespace?.let { "键值 · ${it.title}" } ?: "选择一个命名空间查看其中的键"
                // Adding a key needs a selected namespace, so the button is hidden without one.
                binding.fabAddKey.visibility = if (namespace != null) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.keys.collect { state ->
                binding.keyProgressBar.visibility = if (state is UiState.Loading) View.VISIBLE else View.GONE
                val keys = (state as? UiState.Success)?.data.orEmpty()
                // Only an empty successful list shows this text; an error leaves this area blank.
                binding.keyEmptyText.visibility = if (state is UiState.Success && keys.isEmpty()) View.VISIBLE else View.GONE
                if (state !is UiState.Loading) keyAdapter.submitList(keys)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.message.collect { showToast(it) }
        }
    }

    private fun selectNamespace(namespace: KvNamespace) {
        // Without a default account, a tap does nothing.
        account?.let { viewModel.selectNamespace(it, namespace) }
    }

    private fun showNamespaceMenu(namespace: KvNamespace, anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            // The rename item reuses the edit id, which the click handler routes to the namespace
            // dialog.
            menu.add(0, R.id.action_edit, 0, "重命名")
            menu.add(0, R.id.action_delete, 1, R.string.delete)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_edit -> showNamespaceDialog(namespace)
                    // Deletion waits for the confirm dialog and needs an account when it is
                    // confirmed.
                    R.id.action_delete -> confirm(namespace.title, R.string.kv_delete_namespace_confirm) {
                        account?.let { viewModel.deleteNamespace(it, namespace) }
                    }
                }
                true
            }
        }.show()
    }

    /** Creates a namespace, or renames the given one. */
    private fun showNamespaceDialog(namespace: KvNamespace?) {
        val dialog = DialogNamespaceInputBinding.inflate(layoutInflater)
        dialog.namespaceTitle.setText(namespace?.title)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (namespace == null) getString(R.string.kv_create_namespace) else "重命名命名空间")
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val account = account ?: return@setPositiveButton showToast("请先选择账号")
                // The title is sent as typed, with no trimming or empty check here.
                val title = dialog.namespaceTitle.text.toString()
                if (namespace == null) viewModel.createNamespace(account, title)
                else viewModel.renameNamespace(account, namespace, title)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showKeyMenu(key: KvKey, anchor: View) {
        // The namespace is captured when the menu opens, so a later change of selection does not
        // redirect this key's actions.
        val namespace = viewModel.selectedNamespace.value ?: return
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, R.id.action_edit, 0, R.string.kv_edit_key)
            menu.add(0, R.id.action_delete, 1, R.string.delete)
            setOnMenuItemClickListener { item ->
                val account = account ?: return@setOnMenuItemClickListener true
                when (item.itemId) {
                    // Editing first fetches the key's value. The dialog opens only on Success, an
                    // Error shows a toast, and Loading is ignored. The fetch runs in the view
                    // lifecycle, so leaving the view cancels it.
                    R.id.action_edit -> viewLifecycleOwner.lifecycleScope.launch {
                        when (val value = viewModel.getValue(account, namespace.id, key.name)) {
                            is Resource.Success -> showKeyDialog(namespace, key.name, value.data)
                            is Resource.Error -> showToast(value.message)
                            else -> Unit
                        }
                    }
                    R.id.action_delete -> confirm(key.name, R.string.kv_delete_key_confirm) {
                        viewModel.deleteKey(account, namespace.id, key.name)
                    }
                }
                true
            }
        }.show()
    }

    /** Adds a key and value (keyName null), or shows and edits the value of an existing key. */
    private fun showKeyDialog(namespace: KvNamespace, keyName: String?, value: String) {
        val dialog = DialogKvInputBinding.inflate(layoutInflater)
        dialog.keyName.setText(keyName)
        // An existing key's name is locked, so saving writes the new value under the same key.
        dialog.keyName.isEnabled = keyName == null
        dialog.keyValue.setText(value)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (keyName == null) R.string.kv_add_key else R.string.kv_edit_key)
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val account = account ?: return@setPositiveButton showToast("请先选择账号")
                // Adding and editing both use putValue, with the name and value passed as typed,
                // without trimming.
                viewModel.putValue(account, namespace.id, dialog.keyName.text.toString(), dialog.keyValue.text.toString())
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Every caller confirms a deletion, so the positive button is always labelled delete.
     */
    private fun confirm(title: String, message: Int, action: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.delete) { _, _ -> action() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}
