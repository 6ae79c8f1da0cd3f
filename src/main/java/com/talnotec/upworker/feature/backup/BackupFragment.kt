/*
 * Lets the user enter WebDAV and R2 backup settings, run a backup, and restore or delete listed
 * backup files, handing every action to BackupViewModel and rendering what its flows emit.
 * onViewCreated creates the adapters, applies the storage toggle, attaches the button listeners
 * and then starts one collector per view-model flow in the view lifecycle's scope, so collection
 * ends with the view. loadedAccounts and selectedAccountId link the account dropdown's positions
 * to account ids, which both bucket loading and saving the R2 settings need. Restoring or deleting
 * a backup file passes through a confirmation dialog first.
 */
package com.talnotec.upworker.feature.backup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2BackupConfig
import com.talnotec.upworker.core.model.WebDavConfig
import com.talnotec.upworker.core.repository.BackupRepository
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.FragmentBackupBinding
import kotlinx.coroutines.launch

/** Backups of the accounts to WebDAV or R2: each storage's settings, backing up, and the backup files. */
class BackupFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so no views are held after they are gone;
     * binding throws a NullPointerException if read outside that window.
     */
    private var _binding: FragmentBackupBinding? = null
    private val binding get() = _binding!!
    /**
     * Built by defaultViewModelProviderFactory below, so its repositories come from the injected
     * factory rather than a default one.
     */
    internal val viewModel: BackupViewModel by viewModels()

    // The views the helpers (Show*.kt) set
    internal val urlInput get() = binding.urlInput
    internal val usernameInput get() = binding.usernameInput
    internal val passwordInput get() = binding.passwordInput
    internal val backupPathInput get() = binding.backupPathInput
    internal val autoBackupSwitch get() = binding.autoBackupSwitch
    internal val accountInput get() = binding.accountInput
    internal val bucketInput get() = binding.bucketInput
    internal val r2BackupPathInput get() = binding.r2BackupPathInput
    internal val r2AutoBackupSwitch get() = binding.r2AutoBackupSwitch
    internal val progressIndicator get() = binding.progressIndicator
    internal val testConnectionButton get() = binding.testConnectionButton
    internal val saveConfigButton get() = binding.saveConfigButton
    internal val loadBucketsButton get() = binding.loadBucketsButton
    internal val saveR2ConfigButton get() = binding.saveR2ConfigButton
    internal val backupButton get() = binding.backupButton
    internal val loadFilesButton get() = binding.loadFilesButton

    /**
     * Assigned in onViewCreated because they need a Context; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var accountAdapter: ArrayAdapter<String>
    internal lateinit var bucketAdapter: ArrayAdapter<String>
    /**
     * Both callbacks receive a backup file name and only open a confirmation dialog; nothing is
     * restored or deleted until the user confirms.
     */
    internal val backupFilesAdapter = BackupFileAdapter(::confirmRestore, ::confirmDelete)

    /** The accounts the account dropdown lists, in its order. */
    internal var loadedAccounts: List<Account>? = null
    internal var currentR2Config: R2BackupConfig? = null

    /** The Room id of the account picked for R2. */
    internal var selectedAccountId: Long? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectBackupFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBackupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        bucketAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        accountInput.setAdapter(accountAdapter)
        bucketInput.setAdapter(bucketAdapter)
        // The clicked position indexes loadedAccounts, so the dropdown entries must be in that
        // list's order. An out-of-range position or a missing list yields a null id, which the
        // bucket and R2 save actions then treat as no account picked.
        accountInput.setOnItemClickListener { _, _, position, _ -> selectedAccountId = loadedAccounts?.getOrNull(position)?.id }
        binding.backupFilesRecyclerView.adapter = backupFilesAdapter

        // Reacts only to a button being checked, not to the previous one being unchecked, so one
        // switch runs showStorage once.
        binding.storageTypeToggleGroup.addOnButtonCheckedListener { _, id, checked -> if (checked) showStorage(id) }
        // The listener does not fire for a button that is already checked, so the current
        // selection is applied directly, which also sets viewModel.storage.
        showStorage(binding.storageTypeToggleGroup.checkedButtonId)

        // An empty address makes enteredWebDavConfig return null, so let skips the call and only
        // the toast appears.
        testConnectionButton.setOnClickListener { enteredWebDavConfig()?.let(viewModel::testConnection) }
        saveConfigButton.setOnClickListener { enteredWebDavConfig()?.let(viewModel::saveWebDavConfig) }
        loadBucketsButton.setOnClickListener {
            // Matches by the id picked from the dropdown, not by the field's text, so text typed
            // without picking is ignored; with no pick a toast is shown and no request starts.
            val account = loadedAccounts?.firstOrNull { it.id == selectedAccountId } ?: return@setOnClickListener showToast("请选择账号")
            viewModel.loadBuckets(account)
        }
        saveR2ConfigButton.setOnClickListener { saveR2Config() }
        // Backs up to whichever storage showStorage last set on the view model.
        backupButton.setOnClickListener { viewModel.backup() }
        loadFilesButton.setOnClickListener { viewModel.loadBackupFiles() }

        with(viewLifecycleOwner.lifecycleScope) {
            launch { viewModel.accounts.collect { showAccounts(it) } }
            launch { viewModel.webDavConfig.collect { showWebDavConfig(it) } }
            launch { viewModel.r2Config.collect { showR2Config(it) } }
            launch { viewModel.buckets.collect { showBuckets(it) } }
            launch { viewModel.backupFiles.collect { showBackupFiles(it) } }
            launch { viewModel.isBusy.collect { showBusyState(it) } }
            // message is a StateFlow, so a newly created view receives the last message again
            // unless clearMessage has reset it to null.
            launch { viewModel.message.collect { showMessage(it) } }
        }
    }

    /** Shows the settings of the chosen storage, which backups then go to. */
    private fun showStorage(buttonId: Int) {
        // When no button is checked, checkedButtonId is View.NO_ID, which differs from
        // webDavTypeButton, so the R2 settings are shown and R2 becomes the storage.
        val webDav = buttonId == R.id.webDavTypeButton
        binding.webDavConfigLayout.visibility = if (webDav) View.VISIBLE else View.GONE
        binding.r2ConfigLayout.visibility = if (webDav) View.GONE else View.VISIBLE
        // Changing the storage clears the backup file list in the view model; setting the same one
        // keeps it.
        viewModel.storage = if (webDav) BackupRepository.Storage.WEBDAV else BackupRepository.Storage.R2
    }

    /** The WebDAV settings as entered, or null (with a hint) when the address is empty. */
    private fun enteredWebDavConfig(): WebDavConfig? {
        val url = urlInput.text.toString().trim()
        if (url.isEmpty()) {
            showToast("请输入 WebDAV 地址")
            return null
        }
        // The password is taken as typed, without trim, while the address, username and path are
        // trimmed.
        return WebDavConfig(
            url = url,
            username = usernameInput.text.toString().trim(),
            password = passwordInput.text.toString(),
            backupPath = backupPathInput.text.toString().trim(),
            autoBackup = autoBackupSwitch.isChecked,
        )
    }

    private fun saveR2Config() {
        val accountId = selectedAccountId ?: return showToast("请选择账号")
        // Blank text becomes null, so the elvis stops with a toast. The bucket comes from the
        // field's text, so a name typed in rather than picked from the loaded list is also
        // accepted.
        val bucket = bucketInput.text.toString().trim().ifEmpty { null } ?: return showToast("请选择存储桶")
        viewModel.saveR2Config(R2BackupConfig(accountId = accountId, bucketName = bucket, backupPath = r2BackupPathInput.text.toString().trim(), autoBackup = r2AutoBackupSwitch.isChecked))
    }

    /**
     * Restores from the storage currently set on the view model, which is also the one the listed
     * names came from.
     */
    private fun confirmRestore(name: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("恢复备份")
            .setMessage("将用 $name 中的账号替换当前的所有账号，确定继续吗？")
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.restore(name) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun confirmDelete(name: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(name)
            .setMessage("确定要删除此备份文件吗？")
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.delete(name) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
