/*
 * All network work goes through WorkerViewModel, and its results reach the screen through the
 * observers started in onViewCreated or through callbacks. Each per-script settings action follows
 * the same path. loadSettings shows a loading dialog, reads what the dialog offers, fetches the
 * script's settings and passes them to a listener built for that loading dialog. The edit dialogs
 * keep their rows in a local mutable list, and applying sends that whole list through
 * applyToScript. Script sizes are cached by name; they are refreshed by dropping entries and by
 * restarting the size collector in loadScripts.
 */
package com.talnotec.upworker.feature.worker

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonParser
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerBinding
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.core.repository.D1Repository
import com.talnotec.upworker.core.repository.KvRepository
import com.talnotec.upworker.core.repository.R2Repository
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogAddSecretBinding
import com.talnotec.upworker.databinding.DialogAddVariableBinding
import com.talnotec.upworker.databinding.DialogD1BindingBinding
import com.talnotec.upworker.databinding.DialogKvBindingBinding
import com.talnotec.upworker.databinding.DialogR2BindingBinding
import com.talnotec.upworker.databinding.DialogScriptD1BindingsBinding
import com.talnotec.upworker.databinding.DialogScriptKvBindingsBinding
import com.talnotec.upworker.databinding.DialogScriptR2BindingsBinding
import com.talnotec.upworker.databinding.DialogScriptSecretsBinding
import com.talnotec.upworker.databinding.DialogScriptVariablesBinding
import com.talnotec.upworker.databinding.FragmentWorkerBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.scripteditor.ScriptEditorFragment
import com.talnotec.upworker.feature.scripteditor.ScriptEditorFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/**
 * Workers: the default account's scripts with their sizes; upload a picked script file under a
 * name; per script open the editor, edit its variables, secrets and KV, R2 and D1 bindings, or
 * delete it.
 */
class WorkerFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span.
     */
    private var _binding: FragmentWorkerBinding? = null
    internal val binding get() = _binding!!

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first use must come from a single thread. The
     * WorkerViewModel below lives in this owner's store.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { ViewModelStoreOwnerProducer(FragmentOwnerProducer(this))() }
    /**
     * No factory is passed, so createViewModelLazy falls back to this fragment's
     * defaultViewModelProviderFactory, which is the component's factory.
     */
    internal val viewModel: WorkerViewModel by createViewModelLazy(WorkerViewModel::class, { owner.viewModelStore })
    internal val accountViewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class, ActivityViewModelStoreProducer(this),
        ActivityCreationExtrasProducer(null, this), ActivityViewModelFactoryProducer(this),
    )

    /**
     * Filled by component.injectWorkerFragment in onAttach; reading a repository before that
     * throws, because the lateinit is not yet set.
     */
    @Inject
    lateinit var kvRepository: KvRepository

    @Inject
    lateinit var r2Repository: R2Repository

    @Inject
    lateinit var d1Repository: D1Repository

    /** The size of each script's source, by script name, once read. */
    internal val scriptSizeCache = mutableMapOf<String, Long>()
    /**
     * The adapter gets this same map, not a copy, so entries removed here are gone for it too.
     * Button taps come back to onScriptAction with the button id and the script.
     */
    internal val scriptsAdapter = WorkerScriptAdapter(scriptSizeCache, ::onScriptAction)

    /** The picked script file, copied into the cache until it is uploaded. */
    internal var selectedFile: File? = null

    /** The account whose script sizes are read, and the collector that reads them. */
    private var sizedAccountId: String? = null
    /**
     * Cancelled and replaced by loadScripts. It runs in the view's lifecycle scope, so it also
     * ends when the view is destroyed.
     */
    private var sizeJob: Job? = null

    // What the binding dialogs offer, read from the account when one opens
    private var kvNamespaces = emptyList<KvNamespace>()
    private var r2Buckets = emptyList<R2Bucket>()
    private var d1Databases = emptyList<D1Database>()

    /**
     * A cancelled pick gives a null uri and changes nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::selectFile) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the repositories are set before any button can use them.
        component.injectWorkerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scriptsRecyclerView.adapter = scriptsAdapter
        binding.selectFileBtn.setOnClickListener { pickFile.launch("*/*") }
        binding.uploadBtn.setOnClickListener { upload() }
        binding.refreshBtn.setOnClickListener { loadScripts() }
        // A script uploaded in the editor has a new size: the list has perhaps been shown again already, so it is read now
        setFragmentResultListener(ScriptEditorFragment.SCRIPT_UPLOADED) { _, result ->
            scriptSizeCache.remove(result.getString(ScriptEditorFragment.SCRIPT_NAME))
            // Cancelling first makes isActive false, so loadScripts starts a fresh size collector
            // even for the same account.
            sizeJob?.cancel()
            loadScripts()
        }
        // The observers run in the view's lifecycle scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { with(ViewModelsObserver(this@WorkerFragment)) { observe() } }
    }

    /** The default account, or a hint to choose one. */
    private fun account(): Account? = accountViewModel.defaultAccount.value.also { if (it == null) showToast("请先选择账号") }

    /** Lists the default account's scripts and reads the size of each one not yet read. */
    internal fun loadScripts() {
        // With no default account this returns silently, with no toast, unlike account().
        val account = accountViewModel.defaultAccount.value ?: return
        viewModel.loadWorkerScripts(account)
        // Sizes are keyed by script name only, so switching accounts drops them all; two accounts
        // may have scripts with the same name.
        if (account.accountId != sizedAccountId) scriptSizeCache.clear()
        // A new collector starts when the account changed, or when the previous collector has
        // ended or never started. For example, refreshing the same account while its collector
        // runs only reloads the list and keeps the cached sizes.
        if (account.accountId != sizedAccountId || sizeJob?.isActive != true) {
            sizedAccountId = account.accountId
            sizeJob?.cancel()
            // The collector gets this coroutine's scope and the account read above, so it keeps
            // that account even if the default account changes later.
            sizeJob = viewLifecycleOwner.lifecycleScope.launch { viewModel.scripts.collect(ScriptSizeCollector(this@WorkerFragment, this, account)) }
        }
    }

    internal fun updateWorkerNameAutoComplete(scripts: List<WorkerScript>) {
        // The suggestions are the current script ids.
        binding.workerNameEdit.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, scripts.map { it.id }))
    }

    /** Copies the picked file into the cache, to be uploaded from there; its name shows. */
    private fun selectFile(uri: Uri) {
        val resolver = requireContext().contentResolver
        // The name falls back to the uri's last path segment, then to worker.js, when the provider
        // gives no row or no display name.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "worker.js"
        val cacheDir = requireContext().cacheDir
        viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Each pick makes a new temp file. If the input stream can't be opened, the file
                // stays empty.
                File.createTempFile("worker", ".js", cacheDir).also { file ->
                    resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            // The previous copy is deleted only when a new one replaces it.
            selectedFile?.delete()
            selectedFile = file
            binding.filePathEdit.setText(name)
        }
    }

    private fun upload() {
        val name = binding.workerNameEdit.text.toString().trim()
        val file = selectedFile
        // The checks run in order: name, then file, then account. Each stops the upload with its
        // own toast.
        when {
            name.isEmpty() -> showToast("请输入 Worker 名称")
            file == null -> showToast("请先选择脚本文件")
            else -> {
                val account = account() ?: return
                // The new source's size is read again once the list shows it
                scriptSizeCache.remove(name)
                viewModel.uploadScript(account, name, file)
            }
        }
    }

    private fun onScriptAction(buttonId: Int, script: WorkerScript) {
        // Every action needs the default account; without one, only the hint toast shows.
        val account = account() ?: return
        when (buttonId) {
            // The editor finds the account by its Cloudflare account id
            R.id.viewBtn -> findNavController().navigate(
                R.id.action_worker_to_script_editor, ScriptEditorFragmentArgs(account.accountId, script.id).toBundle(),
            )
            // Deleting waits for confirmation in a dialog titled with the script id.
            R.id.deleteBtn -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(script.id)
                .setMessage("确定要删除此脚本吗？")
                .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteScript(account, script.id) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            // Variables and secrets need nothing read first, so prepare keeps its empty default.
            R.id.configVariablesBtn -> loadSettings(account, script) { VariablesConfigLoadedListener(it, this, script) }
            R.id.configSecretsBtn -> loadSettings(account, script) { SecretsConfigLoadedListener(it, this, script) }
            // The namespaces are read before the settings, so the add dialog's choices exist when
            // the bindings dialog opens. On failure the list is empty and a toast shows the error.
            R.id.configKvBtn -> loadSettings(account, script, { kvNamespaces = kvRepository.getNamespaces(account).listOrReport() }) { loading ->
                { settings -> showKvOrR2BindingsDialog(loading, script, settings, kv = true) }
            }
            // Same as KV, with the account's R2 buckets as the choices.
            R.id.configR2Btn -> loadSettings(account, script, { r2Buckets = r2Repository.getBuckets(account).listOrReport() }) { loading ->
                { settings -> showKvOrR2BindingsDialog(loading, script, settings, kv = false) }
            }
            // This lambda is called inside loadSettings only after prepare has run, so the
            // uuid-to-name map is built from the databases just read.
            R.id.configD1Btn -> loadSettings(account, script, { d1Databases = d1Repository.getDatabases(account).listOrReport() }) {
                D1BindingsConfigLoadedListener(it, this, script, d1Databases.associate { database -> database.uuid to database.name })
            }
        }
    }

    /**
     * An Error shows its message as a toast. Error and Loading both yield an empty list; Success
     * yields its data.
     */
    private fun <T> Resource<List<T>>.listOrReport(): List<T> {
        if (this is Resource.Error) showToast(message)
        return (this as? Resource.Success)?.data.orEmpty()
    }

    /**
     * Not cancelable, so it stays until code dismisses it.
     */
    private fun loadingDialog(): AlertDialog =
        MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.loading).setCancelable(false).show()

    /**
     * Shows a loading dialog, reads what the config dialog offers ([prepare]), then the script's
     * settings, which go to the listener made for that loading dialog.
     */
    private fun loadSettings(
        account: Account, script: WorkerScript, prepare: suspend () -> Unit = {},
        listener: (AlertDialog) -> (Resource<WorkerScript>) -> Unit,
    ) {
        val loading = loadingDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            prepare()
            // listener(loading) is evaluated here, after prepare, and the D1 case relies on that
            // order.
            viewModel.getScriptSettings(account, script.id, listener(loading))
        }
    }

    /** Runs an update of the default account's script; [notify] ends the loading dialog on success. */
    private fun applyToScript(notify: suspend (WorkerFragment, AlertDialog) -> Unit, update: (Account, (Boolean) -> Unit) -> Unit) {
        // The account is read at apply time, so it is the current default, which may differ from
        // the account the settings came from.
        val account = account() ?: return
        val loading = loadingDialog()
        // On success, notify runs in the fragment's lifecycleScope rather than the view's, so
        // destroying only the view does not cancel it. On failure the loading dialog just closes.
        update(account) { ok -> if (ok) lifecycleScope.launch { notify(this@WorkerFragment, loading) } else loading.dismiss() }
    }

    /**
     * types names the binding kinds that the given list covers, and it goes to updateBindings
     * together with that list.
     */
    private fun applyBindings(script: WorkerScript, types: Set<String>, bindings: List<WorkerBinding>, notify: suspend (WorkerFragment, AlertDialog) -> Unit) =
        applyToScript(notify) { account, done -> viewModel.updateBindings(account, script.id, types, bindings, done) }

    // Variables

    internal fun updateDialogVariablesUI(binding: DialogScriptVariablesBinding, adapter: VariablesAdapter, vars: List<Triple<String, String, String>>) {
        // toList hands the adapter a copy. ListAdapter ignores a second submit of the same list
        // instance, so resubmitting the edited mutable list itself would show no change.
        adapter.submitList(vars.toList())
        binding.noVariablesText.isVisible = vars.isEmpty()
    }

    /**
     * Appends to the end, then onAdded lets the caller refresh its list.
     */
    internal fun showAddVariableDialog(vars: MutableList<Triple<String, String, String>>, onAdded: () -> Unit) =
        showVariableDialog(null) { vars.add(it); onAdded() }

    /**
     * Replaces the row in place. position comes from the row's button at click time.
     */
    internal fun showEditVariableDialog(vars: MutableList<Triple<String, String, String>>, position: Int, onDone: () -> Unit) =
        showVariableDialog(vars[position]) { vars[position] = it; onDone() }

    /** Asks for a variable's name, value and type (text or JSON), filled with [variable] when editing. */
    private fun showVariableDialog(variable: Triple<String, String, String>?, onSave: (Triple<String, String, String>) -> Unit) {
        val dialog = DialogAddVariableBinding.inflate(layoutInflater)
        // The fields are filled only when editing; for a new variable the type radio keeps its
        // layout default.
        variable?.let { (name, value, type) ->
            dialog.variableNameEdit.setText(name)
            dialog.variableValueEdit.setText(value)
            dialog.typeJsonRadio.isChecked = type == "json"
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (variable == null) "添加环境变量" else "编辑环境变量")
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = dialog.variableNameEdit.text.toString().trim()
                val value = dialog.variableValueEdit.text.toString()
                val type = if (dialog.typeJsonRadio.isChecked) "json" else "plain_text"
                // A name is required, and a json value must parse. So the parse in
                // applyVariablesToScript only sees values that passed this check. On a failed
                // check nothing is saved.
                when {
                    name.isEmpty() -> showToast("变量名称不能为空")
                    type == "json" && runCatching { JsonParser.parseString(value) }.isFailure -> showToast("JSON 格式无效")
                    else -> onSave(Triple(name, value, type))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    internal fun applyVariablesToScript(script: WorkerScript, vars: List<Triple<String, String, String>>) {
        // Each triple becomes one binding: json values are parsed into a tree, and text values go
        // as strings. For example, ("LIMIT", "5", "json") sends the number 5, while ("LIMIT", "5",
        // "plain_text") sends the text "5".
        val bindings = vars.map { (name, value, type) ->
            if (type == "json") WorkerBinding(name, type, json = JsonParser.parseString(value)) else WorkerBinding(name, type, text = value)
        }
        // Both variable types are named because the list holds variables of either type.
        applyBindings(script, setOf("plain_text", "json"), bindings, ::notifyVariablesUpdated)
    }

    // Secrets

    internal fun updateDialogSecretsUI(binding: DialogScriptSecretsBinding, adapter: SecretsAdapter, secrets: List<Pair<String, String>>) {
        // A copy again, for the same diffing reason as with variables.
        adapter.submitList(secrets.toList())
        binding.noSecretsText.isVisible = secrets.isEmpty()
    }

    internal fun showAddSecretDialog(secrets: MutableList<Pair<String, String>>, onAdded: () -> Unit) =
        showSecretDialog(null) { secrets.add(it); onAdded() }

    /**
     * Only the name is passed in, so the old value is never put back into the dialog.
     */
    internal fun showEditSecretDialog(secrets: MutableList<Pair<String, String>>, position: Int, onDone: () -> Unit) =
        showSecretDialog(secrets[position].first) { secrets[position] = it; onDone() }

    /** Asks for a secret's name and value; editing keeps the name and takes a new value. */
    private fun showSecretDialog(name: String?, onSave: (Pair<String, String>) -> Unit) {
        val dialog = DialogAddSecretBinding.inflate(layoutInflater)
        // setText(null) leaves the field empty for a new secret. The name is locked when editing,
        // so renaming takes a remove and an add.
        dialog.secretNameEdit.setText(name)
        dialog.secretNameEdit.isEnabled = name == null
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (name == null) "添加机密变量" else "修改机密变量")
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val secretName = dialog.secretNameEdit.text.toString().trim()
                val value = dialog.secretValueEdit.text.toString()
                // Both fields are required, also when editing, so every change to a secret sends a
                // new value.
                if (secretName.isEmpty() || value.isEmpty()) showToast("名称和值不能为空") else onSave(secretName to value)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The list is copied before the update, so later edits to the dialog's list don't reach the
     * request.
     */
    internal fun applySecretsToScript(script: WorkerScript, secrets: List<Pair<String, String>>) =
        applyToScript(::notifySecretsUpdated) { account, done -> viewModel.updateSecrets(account, script.id, secrets.toList(), done) }

    // Bindings

    /** Asks for a binding name and one of [choices] (label to id), which [onAdd] gets. */
    private fun showAddBindingDialog(
        kind: String, root: View, nameEdit: EditText, spinner: Spinner, choices: List<Pair<String, String>>,
        onAdd: (String, Pair<String, String>) -> Unit,
    ) {
        // With nothing to choose, the add dialog doesn't open; the toast names the kind.
        if (choices.isEmpty()) return showToast("该账号下暂无可绑定的 $kind")
        // The spinner lists the labels in choices order, so its selected position indexes choices
        // directly.
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, choices.map { it.first })
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("添加 $kind 绑定")
            .setView(root)
            .setPositiveButton(R.string.add) { _, _ ->
                val name = nameEdit.text.toString().trim()
                // An empty name is refused. onAdd gets the name and the chosen (label, id) pair.
                if (name.isEmpty()) showToast("绑定名称不能为空") else onAdd(name, choices[spinner.selectedItemPosition])
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    internal fun updateDialogD1BindingsUI(binding: DialogScriptD1BindingsBinding, adapter: D1BindingsAdapter, items: List<D1BindingItem>) {
        adapter.submitList(items.toList())
        // The empty-state text shows only when no rows are left.
        binding.noBindingsText.isVisible = items.isEmpty()
    }

    internal fun showAddD1BindingDialogForScript(items: MutableList<D1BindingItem>, onAdded: () -> Unit) {
        val dialog = DialogD1BindingBinding.inflate(layoutInflater)
        // The choices are (database name, uuid). The name is shown and kept in the item; the uuid
        // is what gets sent.
        showAddBindingDialog("D1 数据库", dialog.root, dialog.bindingNameEdit, dialog.databaseSpinner, d1Databases.map { it.name to it.uuid }) { name, (databaseName, id) ->
            items.add(D1BindingItem(name, id, databaseName))
            onAdded()
        }
    }

    /**
     * Only the d1 kind is named, so this list stands for the script's D1 bindings.
     */
    internal fun applyD1BindingsToScript(script: WorkerScript, items: List<D1BindingItem>) =
        applyBindings(script, setOf("d1"), items.map { WorkerBinding(it.name, "d1", databaseId = it.databaseId) }, ::notifyD1BindingsUpdated)

    /**
     * The editor of a script's KV namespace or R2 bucket bindings, as (binding name, namespace id
     * or bucket name): remove a row, add one, and "应用配置" replaces those bindings of the script.
     */
    private fun showKvOrR2BindingsDialog(loading: AlertDialog, script: WorkerScript, settings: Resource<WorkerScript>, kv: Boolean) {
        // The loading dialog closes first, even when the settings failed; an error leaves the list
        // empty.
        loading.dismiss()
        val type = if (kv) "kv_namespace" else "r2_bucket"
        // Only bindings of this kind are kept, and mapNotNull drops any without a namespace id or
        // bucket name.
        val items = (settings as? Resource.Success)?.data?.bindings.orEmpty().filter { it.type == type }
            .mapNotNull { binding -> (if (kv) binding.namespaceId else binding.bucketName)?.let { binding.name to it } }
            .toMutableList()
        // Both layouts hold the same views, so the KV binding class reads either
        val dialog = DialogScriptKvBindingsBinding.bind(
            if (kv) DialogScriptKvBindingsBinding.inflate(layoutInflater).root else DialogScriptR2BindingsBinding.inflate(layoutInflater).root,
        )
        dialog.scriptNameText.text = "脚本名称: ${script.id}"
        // lateinit because refresh reads the adapter, while the adapter is built from remove,
        // which calls refresh.
        lateinit var adapter: PositionListAdapter<Pair<String, String>, *>
        val refresh = {
            adapter.submitList(items.toList())
            dialog.noBindingsText.isVisible = items.isEmpty()
        }
        // position is the row's current position. Removing shifts the rows below it up, and
        // refresh redraws them.
        val remove = { position: Int -> items.removeAt(position); refresh() }
        adapter = if (kv) KvBindingsAdapter(remove) else R2BindingsAdapter(remove)
        dialog.bindingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        dialog.bindingsRecyclerView.adapter = adapter
        // Keeps choice.second, which is the namespace id for KV and the bucket name for R2.
        val add = { name: String, choice: Pair<String, String> -> items.add(name to choice.second); refresh() }
        dialog.addBindingBtn.setOnClickListener {
            // A fresh add layout is inflated on every tap, so each add dialog gets its own views.
            if (kv) DialogKvBindingBinding.inflate(layoutInflater).run {
                showAddBindingDialog("KV 命名空间", root, bindingNameEdit, namespaceSpinner, kvNamespaces.map { it.title to it.id }, add)
            } else DialogR2BindingBinding.inflate(layoutInflater).run {
                // Buckets have no separate id here, so the name is both the label and the value.
                showAddBindingDialog("R2 存储桶", root, bindingNameEdit, bucketSpinner, r2Buckets.map { it.name to it.name }, add)
            }
        }
        // Fills the list before the dialog shows.
        refresh()
        MaterialAlertDialogBuilder(requireContext())
            .setView(dialog.root)
            .setPositiveButton("应用配置") { _, _ ->
                val bindings = items.map { (name, value) ->
                    if (kv) WorkerBinding(name, type, namespaceId = value) else WorkerBinding(name, type, bucketName = value)
                }
                // Only this dialog's kind is named, so KV and R2 bindings are applied separately.
                applyBindings(script, setOf(type), bindings, if (kv) ::notifyKvBindingsUpdated else ::notifyR2BindingsUpdated)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view isn't held while the fragment lives on.
        _binding = null
    }
}
