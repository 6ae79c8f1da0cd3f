/*
 * Drives the Pages screen: it lists projects through PagesViewModel for the default account in
 * AccountViewModel, deploys a picked file, and opens dialog editors for an environment's
 * variables, secrets and KV, R2 and D1 bindings. The editors follow one path. chooseEnvironment
 * picks production or preview, openEditor shows a loading dialog and fetches the project detail,
 * and the returned callback builds the editor. Rows live in a mutable list that showRows displays,
 * and applying sends only the difference from changes through applyChanges. The repositories come
 * from the app component, injected in onAttach. binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.talnotec.upworker.feature.pages

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.D1Repository
import com.talnotec.upworker.core.repository.KvRepository
import com.talnotec.upworker.core.repository.R2Repository
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogAddPagesVariableBinding
import com.talnotec.upworker.databinding.DialogKvBindingBinding
import com.talnotec.upworker.databinding.DialogPagesD1BindingBinding
import com.talnotec.upworker.databinding.DialogPagesD1BindingsBinding
import com.talnotec.upworker.databinding.DialogPagesInputBinding
import com.talnotec.upworker.databinding.DialogPagesKvBindingsBinding
import com.talnotec.upworker.databinding.DialogPagesR2BindingsBinding
import com.talnotec.upworker.databinding.DialogPagesVariablesBinding
import com.talnotec.upworker.databinding.DialogR2BindingBinding
import com.talnotec.upworker.databinding.FragmentPagesBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.pages.PagesVariablesAndSecretsAdapter.Companion.PLAIN_TEXT
import com.talnotec.upworker.feature.pages.PagesVariablesAndSecretsAdapter.Companion.SECRET_TEXT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The Pages screen: the default account's projects, deploying a picked file to one of them, their
 * deployments, and each environment's variables, secrets and KV, R2 and D1 bindings.
 */
class PagesFragment : Fragment() {
    /**
     * Field-injected in onAttach through component.injectPagesFragment, so these are set before
     * any view code runs.
     */
    @Inject
    lateinit var kvRepository: KvRepository

    @Inject
    lateinit var r2Repository: R2Repository

    @Inject
    lateinit var d1Repository: D1Repository

    private var _binding: FragmentPagesBinding? = null
    /**
     * Throws if read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView; the coroutines that touch it run in viewLifecycleOwner's scope.
     */
    internal val binding get() = _binding!!
    /**
     * pagesViewModel lives with this fragment, while accountViewModel is shared across the
     * activity.
     */
    internal val pagesViewModel: PagesViewModel by viewModels()
    internal val accountViewModel: AccountViewModel by activityViewModels()
    internal lateinit var projectAdapter: PagesProjectAdapter

    /** The file picked for the next deployment, read when deploying. */
    private var selectedFile: Uri? = null
    private var selectedFileName = ""

    /** The namespaces of the open KV editor: its rows show titles, and applying sends their ids. */
    private var kvNamespaces = emptyList<KvNamespace>()

    /**
     * Read at each use, so every action takes the current default account; null means none is set,
     * and actions then stop with a toast.
     */
    private val account: Account? get() = accountViewModel.defaultAccount.value

    /**
     * Registered as a property initialiser, so it exists before the fragment starts, as the
     * activity-result API requires; a cancelled pick gives null and is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::onFilePicked) }

    /**
     * viewModels() builds pagesViewModel through the component's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectPagesFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // Refresh does nothing while no account is set.
        binding.refreshBtn.setOnClickListener { account?.let(pagesViewModel::loadProjects) }
        binding.selectFileBtn.setOnClickListener { pickFile.launch("*/*") }
        binding.deployBtn.setOnClickListener { deploy() }
        // Tied to viewLifecycleOwner and RESUMED, so the create item shows only while this view is
        // resumed and goes away with it; other item ids return false and are left to other
        // providers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, MENU_CREATE_PROJECT, Menu.NONE, R.string.pages_create_project)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                (menuItem.itemId == MENU_CREATE_PROJECT).also { if (it) showCreateProjectDialog() }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupAdapter() {
        // Row actions arrive in onProjectAction as the project plus the id of the clicked view.
        projectAdapter = PagesProjectAdapter(ProjectSelectionNoOp(), ::onProjectAction)
        binding.projectRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.projectRecyclerView.adapter = projectAdapter
    }

    private fun observeViewModel() {
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchObservers(this)
    }

    internal fun updateProjectNameAutoComplete(projects: List<PagesProject>) {
        // The names are only suggestions; deploy uses whatever text is typed in the field.
        binding.projectNameEdit.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, projects.map { it.name }))
    }

    private fun onProjectAction(project: PagesProject, viewId: Int) {
        // Every action needs an account; without one a toast shows and nothing opens.
        val account = account ?: return showToast("请先选择账号")
        when (viewId) {
            R.id.viewDeploymentsBtn -> showDeployments(account, project)
            R.id.deleteBtn -> MaterialAlertDialogBuilder(requireContext())
                .setTitle(project.name)
                .setMessage(R.string.pages_delete_project_confirm)
                .setPositiveButton(R.string.delete) { _, _ -> pagesViewModel.deleteProject(account, project.name) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            // Each editor lambda runs inside openEditor's coroutine; `it` is the loading dialog,
            // and the lambda returns the callback that receives the project detail.
            R.id.configEnvBtn -> chooseEnvironment { env -> openEditor(account, project) { showVariablesDialog(it, account, project, env) } }
            R.id.configKvBtn -> chooseEnvironment { env ->
                openEditor(account, project) {
                    // Fetched before the detail and kept in kvNamespaces, because the add dialog
                    // lists these titles and applying maps them back to ids. A failed fetch leaves
                    // the list empty.
                    kvNamespaces = (kvRepository.getNamespaces(account) as? Resource.Success)?.data.orEmpty()
                    KvBindingsDialogOnLoaded(it, this, project, env, kvNamespaces, account)
                }
            }
            R.id.configR2Btn -> chooseEnvironment { env -> openEditor(account, project) { R2BindingsDialogOnLoaded(it, this, project, env, account) } }
            R.id.configD1Btn -> chooseEnvironment { env -> openEditor(account, project) { D1BindingsDialogOnLoaded(it, this, project, env, account) } }
        }
    }

    private fun chooseEnvironment(then: (String) -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("选择环境")
            .setItems(arrayOf("生产环境", "预览环境")) { _, which -> then(if (which == 0) "production" else "preview") }
            .show()
    }

    /** Shows a loading dialog, then loads the project's configuration into the editor that [editor] makes. */
    private fun openEditor(account: Account, project: PagesProject, editor: suspend (AlertDialog) -> (Resource<PagesProjectDetail>) -> Unit) {
        val loading = showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            // editor(loading) runs first, so a suspending step such as the KV namespace fetch
            // happens while the loading dialog is shown; its callback is then passed to
            // getProjectDetail.
            pagesViewModel.getProjectDetail(account, project.name, editor(loading))
        }
    }

    private fun showLoading(message: String = "加载中…"): AlertDialog =
        MaterialAlertDialogBuilder(requireContext()).setMessage(message).setCancelable(false).show()

    private fun showCreateProjectDialog() {
        val account = account ?: return showToast("请先选择账号")
        val dialog = DialogPagesInputBinding.inflate(layoutInflater)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pages_create_project)
            .setView(dialog.root)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val name = dialog.projectName.text.toString().trim()
                if (name.isEmpty()) return@setPositiveButton showToast("请输入项目名称")
                // An empty production branch falls back to main.
                pagesViewModel.createProject(account, name, dialog.productionBranch.text.toString().trim().ifEmpty { "main" })
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onFilePicked(uri: Uri) {
        selectedFile = uri
        // Takes the provider's display name first, then the URI's last path segment, then
        // index.html; use closes the cursor.
        selectedFileName = requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "index.html"
        binding.filePathEdit.setText(selectedFileName)
    }

    /** Deploys the picked file to the named project; an empty branch deploys to its production branch. */
    private fun deploy() {
        val account = account ?: return showToast("请先选择账号")
        val projectName = binding.projectNameEdit.text.toString().trim()
        if (projectName.isEmpty()) return showToast("请输入项目名称")
        val uri = selectedFile ?: return showToast("请先选择要部署的文件")
        val branch = binding.branchEdit.text.toString().trim().ifEmpty { null }
        val resolver = requireContext().contentResolver
        // The button stays disabled until a result arrives, so another tap cannot start a second
        // upload meanwhile.
        binding.uploadProgress.visibility = View.VISIBLE
        binding.deployBtn.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // The whole file is read into memory on the IO dispatcher. Any exception or a null
            // stream gives null, which turns into the error below without calling the view model.
            val bytes = withContext(Dispatchers.IO) { runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            val result = if (bytes == null) Resource.Error("无法读取所选文件")
            else pagesViewModel.deploy(account, projectName, branch, selectedFileName, bytes)
            // Progress and button are restored before the outcome shows, whether the deploy
            // succeeded or failed.
            binding.uploadProgress.visibility = View.GONE
            binding.deployBtn.isEnabled = true
            when (result) {
                is Resource.Success -> {
                    showToast("部署成功: ${result.data.url ?: result.data.id}")
                    // Clearing selectedFile makes the next deploy ask for a new file.
                    selectedFile = null
                    binding.filePathEdit.setText("")
                }
                is Resource.Error -> showToast("部署失败: ${result.message}")
                else -> Unit
            }
        }
    }

    /**
     * Lists the project's deployments once they have loaded; picking one offers to retry it. The wait
     * starts before the load, so that a load which ends at once is not missed.
     */
    private fun showDeployments(account: Account, project: PagesProject) {
        viewLifecycleOwner.lifecycleScope.launch {
            // lifecycleScope dispatches on Main.immediate, so this body runs up to its first
            // suspension here before loadDeployments below is called.
            pagesViewModel.deploymentsLoading.first(::deploymentsLoadingStarted)
            val loading = showLoading()
            pagesViewModel.deploymentsLoading.first(::deploymentsLoadingFinished)
            loading.dismiss()
            // Read only after loading has finished, so the list matches this load.
            val deployments = pagesViewModel.deployments.value
            val builder = MaterialAlertDialogBuilder(requireContext()).setTitle("${project.name} 的部署").setNegativeButton("关闭", null)
            // An empty list gets a message; setItems then adds no rows, so only the message and
            // the close button show.
            if (deployments.isEmpty()) builder.setMessage("暂无部署")
            // Each row reads environment · stage status · creation time, then the URL or else the
            // id; a missing part shows as empty text.
            builder.setItems(deployments.map { "${it.environment ?: ""} · ${it.latestStage?.status ?: ""} · ${it.createdOn ?: ""}\n${it.url ?: it.id}" }.toTypedArray()) { _, which ->
                val deployment = deployments[which]
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("重试部署")
                    .setMessage("重新部署 ${deployment.id}？")
                    .setPositiveButton(R.string.confirm) { _, _ -> pagesViewModel.retryDeployment(account, project.name, deployment.id) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }.show()
        }
        // Called after launch returns, so the wait above is already collecting.
        pagesViewModel.loadDeployments(account, project.name)
    }

    /** The environment variables and secrets editor, opened on the loaded project configuration. */
    private fun showVariablesDialog(loadingDialog: AlertDialog, account: Account, project: PagesProject, environment: String) =
        { result: Resource<PagesProjectDetail> ->
            loadingDialog.dismiss()
            val dialogBinding = DialogPagesVariablesBinding.inflate(layoutInflater)
            dialogBinding.projectNameText.text = "项目名称: ${project.name} (${if (environment == "production") "生产" else "预览"}环境)"
            val configs = (result as? Resource.Success)?.data?.deploymentConfigs
            val config = if (environment == "production") configs?.production else configs?.preview
            // A secret comes back without its value: it shows as "" and is sent again only when edited
            val original = config?.envVars.orEmpty().mapNotNull { (name, v) -> v?.let { Triple(name, it.value.orEmpty(), it.type) } }
            val edited = original.toMutableList()
            lateinit var adapter: PagesVariablesAndSecretsAdapter
            val refresh = VariablesRefreshAction({ adapter }, edited, this, dialogBinding)
            adapter = PagesVariablesAndSecretsAdapter(VariableEditHandler(this, edited, { adapter }, dialogBinding)) { edited.remove(it); refresh() }
            dialogBinding.variablesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            dialogBinding.variablesRecyclerView.adapter = adapter
            dialogBinding.addVariableBtn.setOnClickListener { showVariableOrSecretDialog(edited, null, refresh) }
            updateVariablesDialogUI(dialogBinding, adapter, edited)
            MaterialAlertDialogBuilder(requireContext())
                .setView(dialogBinding.root)
                .setPositiveButton("应用配置") { _, _ -> applyVariablesToPages(account, project, environment, original, edited) }
                .setNegativeButton("取消", null)
                .show()
            Unit
        }

    internal fun showEditVariableOrSecretDialogForPages(vars: MutableList<Triple<String, String, String>>, variable: Triple<String, String, String>, onDone: () -> Unit) =
        showVariableOrSecretDialog(vars, variable, onDone)

    /** Adds a variable or secret, or edits [variable]; an entry of the same name is replaced. */
    private fun showVariableOrSecretDialog(vars: MutableList<Triple<String, String, String>>, variable: Triple<String, String, String>?, onDone: () -> Unit) {
        val dialog = DialogAddPagesVariableBinding.inflate(layoutInflater)
        dialog.variableNameEdit.setText(variable?.first)
        dialog.variableValueEdit.setText(variable?.second)
        (if (variable?.third == SECRET_TEXT) dialog.typeSecretRadio else dialog.typePlainTextRadio).isChecked = true
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(if (variable == null) "添加变量" else "编辑变量")
            .setView(dialog.root)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = dialog.variableNameEdit.text.toString().trim()
                if (name.isEmpty()) return@setPositiveButton showToast("名称不能为空")
                // The radio choice sets the type, so an edit can turn a plain value into a secret
                // or back.
                val type = if (dialog.typeSecretRadio.isChecked) SECRET_TEXT else PLAIN_TEXT
                // at is the old entry's index, or -1 when adding. Removing it and any entry with
                // the new name, then inserting at at, keeps an edited row in place: editing B in
                // [A, B, C] gives [A, C], then [A, B', C]. If the removal shrinks the list below
                // at, or at is -1, the entry goes to the end: renaming C to A in [A, B, C] leaves
                // [B], and at 2 appends to give [B, A'].
                val at = vars.indexOf(variable)
                vars.removeAll { it == variable || it.first == name }
                vars.add(if (at in 0..vars.size) at else vars.size, Triple(name, dialog.variableValueEdit.text.toString(), type))
                onDone()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    internal fun updateVariablesDialogUI(b: DialogPagesVariablesBinding, adapter: PagesVariablesAndSecretsAdapter, vars: List<Triple<String, String, String>>) =
        showRows(adapter, vars, b.noVariablesText)

    internal fun updateKvDialogBindingsUI(b: DialogPagesKvBindingsBinding, adapter: PagesKvBindingsAdapter, bindings: List<Pair<String, String>>) =
        showRows(adapter, bindings, b.noBindingsText)

    internal fun updateR2DialogBindingsUI(b: DialogPagesR2BindingsBinding, adapter: PagesR2BindingsAdapter, bindings: List<Pair<String, String>>) =
        showRows(adapter, bindings, b.noBindingsText)

    internal fun updateD1DialogBindingsUI(b: DialogPagesD1BindingsBinding, adapter: PagesD1BindingsAdapter, bindings: List<Pair<String, String>>) =
        showRows(adapter, bindings, b.noBindingsText)

    private fun <T> showRows(adapter: ListAdapter<T, *>, rows: List<T>, emptyText: View) {
        // A copy is submitted because ListAdapter ignores a resubmitted list instance, and the
        // editors change their lists in place.
        adapter.submitList(rows.toList())
        emptyText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /** KV rows hold namespace titles, as the KV editor shows them. */
    internal fun showAddKvBindingDialogForPages(account: Account, bindings: MutableList<Pair<String, String>>, onAdded: () -> Unit) {
        val dialog = DialogKvBindingBinding.inflate(layoutInflater)
        // Targets come from kvNamespaces, loaded when the KV editor opened, with the title as both
        // label and stored value.
        showAddBindingDialog(dialog.root, dialog.bindingNameEdit, dialog.namespaceSpinner, bindings, onAdded, { Resource.Success(kvNamespaces) }) { it.title to it.title }
    }

    internal fun showAddR2BindingDialogForPages(account: Account, bindings: MutableList<Pair<String, String>>, onAdded: () -> Unit) {
        val dialog = DialogR2BindingBinding.inflate(layoutInflater)
        // Bucket names serve as both label and stored value.
        showAddBindingDialog(dialog.root, dialog.bindingNameEdit, dialog.bucketSpinner, bindings, onAdded, { r2Repository.getBuckets(account) }) { it.name to it.name }
    }

    /** D1 rows hold database ids, as the D1 editor loads them. */
    internal fun showAddD1BindingDialogForPages(account: Account, bindings: MutableList<Pair<String, String>>, onAdded: () -> Unit) {
        val dialog = DialogPagesD1BindingBinding.inflate(layoutInflater)
        // The spinner shows the database name, but the row keeps its uuid.
        showAddBindingDialog(dialog.root, dialog.bindingNameEdit, dialog.databaseSpinner, bindings, onAdded, { d1Repository.getDatabases(account) }) { it.name to it.uuid }
    }

    /** Adds a binding: a name and one of the account's targets, shown by label and kept by value. */
    private fun <T> showAddBindingDialog(
        root: View, nameEdit: EditText, spinner: Spinner, bindings: MutableList<Pair<String, String>>, onAdded: () -> Unit,
        load: suspend () -> Resource<List<T>>, target: (T) -> Pair<String, String>,
    ) {
        // Targets load before the dialog appears; an error shows its message and opens no dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            val targets = when (val result = load()) {
                is Resource.Success -> result.data.map(target)
                is Resource.Error -> return@launch showToast(result.message)
                else -> return@launch
            }
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, targets.map { it.first })
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("添加绑定")
                .setView(root)
                .setPositiveButton(R.string.add) { _, _ ->
                    val name = nameEdit.text.toString().trim()
                    // selectedItemPosition is -1 when nothing is selected, as with an empty list,
                    // so getOrNull gives null and the add is refused.
                    val value = targets.getOrNull(spinner.selectedItemPosition)?.second
                    if (name.isEmpty() || value == null) return@setPositiveButton showToast("请输入绑定名称并选择目标")
                    // A name already present is replaced, so names stay unique; the new pair goes
                    // to the end.
                    bindings.removeAll { it.first == name }
                    bindings.add(name to value)
                    onAdded()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    internal fun applyVariablesToPages(account: Account, project: PagesProject, environment: String, original: List<Triple<String, String, String>>, edited: List<Triple<String, String, String>>) =
        applyChanges({ finishVariablesApply(it) }) {
            // Each changed variable sends its value together with its type.
            pagesViewModel.updateEnvironmentVariables(account, project.name, environment, changes(original, edited, { it.first }) { it.second to it.third })
        }

    internal fun applyKvBindingsToPages(account: Account, project: PagesProject, environment: String, original: List<Pair<String, String>>, edited: List<Pair<String, String>>) =
        applyChanges({ finishKvApply(it) }) {
            // Rows hold titles, so each is mapped to the id of the first namespace with that
            // title; a title with no match is sent unchanged.
            val bindings = changes(original, edited, { it.first }) { (_, title) -> kvNamespaces.find { it.title == title }?.id ?: title }
            pagesViewModel.updateKvBindings(account, project.name, environment, bindings)
        }

    internal fun applyR2BindingsToPages(account: Account, project: PagesProject, environment: String, original: List<Pair<String, String>>, edited: List<Pair<String, String>>) =
        applyChanges({ finishR2Apply(it) }) {
            // For example, original [(A, x), (B, y)] and edited [(A, z), (C, w)] give {B: null, A:
            // z, C: w}. A row equal to an original row, even at a new position, is left out.
            pagesViewModel.updateR2Bindings(account, project.name, environment, changes(original, edited, { it.first }) { it.second })
        }

    internal fun applyD1BindingsToPages(account: Account, project: PagesProject, environment: String, original: List<Pair<String, String>>, edited: List<Pair<String, String>>) =
        applyChanges({ finishD1Apply(it) }) {
            pagesViewModel.updateD1Bindings(account, project.name, environment, changes(original, edited, { it.first }) { it.second })
        }

    /**
     * What an editor changed, as the project update takes it: each new or changed entry, and null
     * for each name that is gone. Untouched entries are left out, so Cloudflare keeps them as they are.
     */
    private fun <E, V> changes(original: List<E>, edited: List<E>, name: (E) -> String, value: (E) -> V): Map<String, V?> =
        original.filter { old -> edited.none { name(it) == name(old) } }.associate { name(it) to null } +
            edited.filter { it !in original }.associate { name(it) to value(it) }

    /**
     * On success finish is handed the loading dialog, which is still open; only the other outcomes
     * dismiss it here.
     */
    private fun applyChanges(finish: suspend (AlertDialog) -> Unit, update: suspend () -> Resource<*>) {
        val loading = showLoading("正在应用配置…")
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = update()) {
                is Resource.Success -> finish(loading)
                is Resource.Error -> {
                    loading.dismiss()
                    showToast(result.message)
                }
                else -> loading.dismiss()
            }
        }
    }

    /**
     * Menu.FIRST is the id under which the item is added and matched in onMenuItemSelected.
     */
    companion object {
        /** The toolbar item that creates a project. */
        const val MENU_CREATE_PROJECT = Menu.FIRST
    }
}
