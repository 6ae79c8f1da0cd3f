/*
 * Runs a screen of two lists, the zone's Worker routes and the merged custom domains, filled by
 * coroutines started in onViewCreated under the view's lifecycle. Route adds, edits and deletes go
 * to routeViewModel with the account and zone id from routeZone, and their outcomes come back
 * through updateUi, which compares each RouteState with the one it was given before. Custom
 * domains are added or removed through the Worker, R2 or Pages view model, or the Pages and DNS
 * repositories, chosen by the domain's type. Input dialogs share showInputDialog, which keeps the
 * dialog open while the input fails its check.
 */
package com.talnotec.upworker.feature.route

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.model.PagesDomain
import com.talnotec.upworker.core.model.R2CustomDomain
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.core.repository.DnsRepository
import com.talnotec.upworker.core.repository.PagesRepository
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogDomainInputBinding
import com.talnotec.upworker.databinding.DialogRouteInputBinding
import com.talnotec.upworker.databinding.FragmentRouteBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.pages.PagesViewModel
import com.talnotec.upworker.feature.r2.R2ViewModel
import com.talnotec.upworker.feature.worker.WorkerViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The Worker routes of the default account's zone (its zone id), and one list of the custom
 * domains of its Workers scripts, Pages projects and R2 buckets; a Pages domain added here is
 * offered its DNS record.
 */
class RouteFragment : Fragment() {
    private var _binding: FragmentRouteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    internal val binding get() = _binding!!

    internal val accountViewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class, ActivityStoreProducer(this), ActivityExtrasProducer(null, this), ActivityFactoryProducer(this),
    )
    /**
     * NONE adds no locking, so reads of this owner from more than one thread at once could create
     * it twice.
     */
    private val workerOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(FragmentOwnerProducer(this)))
    internal val workerViewModel: WorkerViewModel by createViewModelLazy(
        WorkerViewModel::class, StoreFromLazyOwner(workerOwner), ExtrasFromLazyOwner(null, workerOwner), FactoryFromLazyOwner(this, workerOwner),
    )
    private val pagesOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(FragmentOwnerProducer(this)))
    internal val pagesViewModel: PagesViewModel by createViewModelLazy(
        PagesViewModel::class, StoreFromLazyOwner(pagesOwner), ExtrasFromLazyOwner(null, pagesOwner), FactoryFromLazyOwner(this, pagesOwner),
    )
    private val r2Owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(FragmentOwnerProducer(this)))
    internal val r2ViewModel: R2ViewModel by createViewModelLazy(
        R2ViewModel::class, StoreFromLazyOwner(r2Owner), ExtrasFromLazyOwner(null, r2Owner), FactoryFromLazyOwner(this, r2Owner),
    )
    /**
     * Scoped to this fragment and built by defaultViewModelProviderFactory below, since
     * viewModels() is given no factory.
     */
    internal val routeViewModel: RouteViewModel by viewModels()

    /**
     * lateinit: reading it before it is injected throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dnsRepository: DnsRepository

    @Inject
    lateinit var pagesRepository: PagesRepository

    /**
     * Created with the fragment, not the view, so they outlive onDestroyView and are attached
     * again to the new RecyclerViews in onViewCreated.
     */
    internal val routeAdapter = RouteAdapter(::showRouteMenu)
    internal val domainAdapter = CustomDomainAdapter(::showDomainMenu)

    /** The route state last shown, so that each change is told once. */
    private var shownState = RouteState()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called at attach, before onCreateView and so before any dialog can read the injected
        // repositories.
        component.injectRouteFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.routeRecyclerView.adapter = routeAdapter
        binding.domainRecyclerView.adapter = domainAdapter
        binding.fabAddRoute.setOnClickListener { showRouteDialog(null) }
        binding.fabAddDomain.setOnClickListener { showDomainDialog() }
        // Each collector runs in its own child coroutine, since collect suspends until its flow
        // ends; all are cancelled with the view, so none touches binding after it is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectDefaultAccount() }
            launch { collectRoutes() }
            launch { collectDomains() }
            launch { collectLoading() }
            launch { collectWorkerMessages() }
            launch { collectPagesMessages() }
            launch { r2ViewModel.message.collect(::snackbar) }
            launch { r2ViewModel.buckets.collect(R2BucketsCollector(this@RouteFragment)) }
            observeViewModelStates(this@RouteFragment)
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment, which can outlive its view, does not hold the destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /** Tells the outcome of each route change once, and shows the routes read again after it. */
    fun updateUi(state: RouteState) {
        // also returns the old shownState before the new one is stored: with shownState at Loading
        // and state at Success, before holds Loading and the list is submitted.
        val before = shownState.also { shownState = state }
        val loaded = state.loadRoutesState
        // Only a changed Success replaces the list; Loading and Error leave the last list on
        // screen.
        if (loaded != before.loadRoutesState && loaded is UiState.Success) {
            routeAdapter.submitList(loaded.data)
            binding.routeEmptyText.isVisible = loaded.data.isEmpty()
        }
        // Each change state is paired with its previous value and success text; only pairs whose
        // values differ are told, so a Success kept across later calls shows no second snackbar.
        listOf(
            Triple(state.createRouteState, before.createRouteState, "路由已添加"),
            Triple(state.updateRouteState, before.updateRouteState, "路由已更新"),
            Triple(state.deleteRouteState, before.deleteRouteState, "路由已删除"),
        ).filter { it.first != it.second }.forEach { (now, _, done) ->
            when (now) {
                is UiState.Success -> snackbar(done)
                is UiState.Error -> snackbar(now.message ?: "操作失败")
                else -> Unit
            }
        }
    }

    /** The selected bucket's domains; the merged list already shows every bucket's. */
    fun updateCustomDomains(domains: List<R2CustomDomain>) = Timber.d("R2 custom domains: %d", domains.size)

    /** Offers the CNAME record that points the Pages domain at the project's pages.dev [subdomain], and creates it. */
    fun showDnsConfigDialog(domain: PagesDomain, subdomain: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("配置 DNS")
            .setMessage("添加 CNAME 记录 ${domain.name} → $subdomain？")
            .setPositiveButton(R.string.add) { _, _ ->
                val account = accountViewModel.defaultAccount.value ?: return@setPositiveButton
                viewLifecycleOwner.lifecycleScope.launch {
                    // The zone comes from zoneIdFor with the domain's name, unlike routeZone,
                    // which uses account.zoneId; null ends with a toast.
                    val zoneId = accountViewModel.zoneIdFor(account, domain.name) ?: return@launch showToast("当前账号没有域名（Zone）")
                    // The record's content is the pages.dev subdomain, with proxying on.
                    val record = DnsRecord(type = "CNAME", name = domain.name, content = subdomain, proxied = true)
                    when (val result = dnsRepository.createRecord(account, zoneId, record)) {
                        is Resource.Success -> snackbar("DNS 记录已添加")
                        is Resource.Error -> snackbar(result.message)
                        Resource.Loading -> Unit
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Reads binding, so it may only run while the view exists.
     */
    private fun snackbar(text: String) = Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).show()

    /**
     * Yields the default account and its zone id, or null: silently with no account, and with a
     * toast when zoneId is null or empty.
     */
    private fun routeZone(): Pair<Account, String>? {
        val account = accountViewModel.defaultAccount.value ?: return null
        val zoneId = account.zoneId?.takeIf { it.isNotEmpty() } ?: return null.also { showToast("当前账号没有 Zone ID") }
        return account to zoneId
    }

    private fun showRouteMenu(route: WorkerRoute, anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, R.id.action_edit, 0, R.string.edit)
            menu.add(0, R.id.action_delete, 1, R.string.delete)
            // Any item other than edit is handled as delete.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_edit) showRouteDialog(route)
                else confirmDelete(route.pattern) { routeZone()?.let { (account, zoneId) -> routeViewModel.deleteRoute(account, zoneId, route.id.orEmpty()) } }
                true
            }
        }.show()
    }

    private fun confirmDelete(name: String, onConfirm: () -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(name)
            .setMessage("确定删除 $name？")
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Shows a dialog whose positive button runs [onSave] and closes it only when that returns true. */
    private fun showInputDialog(title: String, view: View, onSave: () -> Boolean) {
        // The builder gets a null positive listener only so that show() adds the button; the real
        // listener is set on it afterwards.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(view)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        // This listener replaces the default one, which would dismiss on every click; getButton
        // returns the button only once show() has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { if (onSave()) dialog.dismiss() }
    }

    /**
     * Fills the drop-down suggestions; needs an attached fragment for requireContext.
     */
    private fun AutoCompleteTextView.offer(items: List<String>) =
        setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items))

    /** Adds a route, or edits the given one; the script is picked from the account's scripts. */
    private fun showRouteDialog(route: WorkerRoute?) {
        // No dialog opens without an account and zone id.
        val (account, zoneId) = routeZone() ?: return
        val input = DialogRouteInputBinding.inflate(layoutInflater)
        input.routePattern.setText(route?.pattern)
        // false keeps the filter from running, so no drop-down opens on the prefilled script.
        input.routeScript.setText(route?.script, false)
        // Suggestions are the scripts loaded when the dialog opens; later loads do not update
        // them.
        input.routeScript.offer(workerViewModel.scripts.value.map { it.id })
        showInputDialog(if (route == null) "添加路由" else "编辑路由", input.root) {
            val pattern = input.routePattern.text.toString().trim()
            if (pattern.isEmpty()) return@showInputDialog false.also { showToast("请输入路由模式") }
            // A new route has a null id; an empty script field becomes null, a route without a
            // script.
            val edited = WorkerRoute(route?.id, pattern, input.routeScript.text.toString().trim().ifEmpty { null })
            if (route == null) routeViewModel.createRoute(account, zoneId, edited) else routeViewModel.updateRoute(account, zoneId, edited)
            // Closes at once; the outcome arrives later as a state change in updateUi.
            true
        }
    }

    /** Adds a custom domain to a Worker script, a Pages project or an R2 bucket, as the radio buttons choose. */
    private fun showDomainDialog() {
        // Without a default account the button does nothing.
        val account = accountViewModel.defaultAccount.value ?: return
        val input = DialogDomainInputBinding.inflate(layoutInflater)
        input.domainScript.offer(workerViewModel.scripts.value.map { it.id })
        input.domainProject.offer(pagesViewModel.projects.value.map { it.name })
        input.domainR2Bucket.offer(r2ViewModel.buckets.value.map { it.name })
        // Shows only the chooser of the checked service type.
        input.serviceTypeGroup.setOnCheckedChangeListener { _, checked ->
            input.workerScriptLayout.isVisible = checked == R.id.typeWorkerRadio
            input.pagesProjectLayout.isVisible = checked == R.id.typePagesRadio
            input.r2BucketLayout.isVisible = checked == R.id.typeR2Radio
        }
        showInputDialog("添加自定义域名", input.root) {
            val hostname = input.domainHostname.text.toString().trim()
            val type = input.serviceTypeGroup.checkedRadioButtonId
            // No radio checked gives -1, which, like the Worker radio, reads domainScript.
            val target = when (type) {
                R.id.typePagesRadio -> input.domainProject
                R.id.typeR2Radio -> input.domainR2Bucket
                else -> input.domainScript
            }.text.toString().trim()
            // false keeps the dialog open for correction.
            if (hostname.isEmpty() || target.isEmpty()) return@showInputDialog false.also { showToast("请填写域名并选择服务") }
            viewLifecycleOwner.lifecycleScope.launch {
                // Pages domains skip the zone lookup; Worker and R2 need the hostname's zone id.
                if (type == R.id.typePagesRadio) return@launch addPagesDomain(account, target, hostname)
                val zoneId = accountViewModel.zoneIdFor(account, hostname) ?: return@launch showToast("当前账号没有域名（Zone）")
                // The R2 call takes target before hostname, the Worker call after it.
                if (type == R.id.typeR2Radio) r2ViewModel.addCustomDomain(account, target, hostname, zoneId)
                else workerViewModel.addCustomDomain(account, hostname, target, zoneId)
            }
            true
        }
    }

    private suspend fun addPagesDomain(account: Account, projectName: String, hostname: String) {
        // Falls back to the pages.dev name when the project is not loaded or has no subdomain:
        // project blog gives blog.pages.dev.
        val subdomain = pagesViewModel.projects.value.find { it.name == projectName }?.subdomain ?: "$projectName.pages.dev"
        val result = pagesRepository.addDomain(account, projectName, hostname)
        // Any result other than Error reloads the projects.
        if (result is Resource.Error) snackbar(result.message) else pagesViewModel.loadProjects(account)
        AddDomainResultHandler(this, subdomain)(result)
    }

    private fun showDomainMenu(domain: UnifiedDomain, anchor: View) {
        // The account is read when the menu opens and used at confirm time.
        val account = accountViewModel.defaultAccount.value ?: return
        PopupMenu(requireContext(), anchor).apply {
            menu.add(0, R.id.action_delete, 0, R.string.delete)
            setOnMenuItemClickListener {
                // Every item click asks for confirmation; the menu has only delete.
                confirmDelete(domain.hostname) { removeDomain(account, domain) }
                true
            }
        }.show()
    }

    private fun removeDomain(account: Account, domain: UnifiedDomain) {
        // Each type uses its own field of domain; !! throws if that field is null.
        when (domain.type) {
            DomainType.WORKER -> workerViewModel.removeCustomDomain(account, domain.originalWorkerDomain!!)
            DomainType.R2 -> r2ViewModel.removeCustomDomain(account, domain.r2BucketName!!, domain.hostname)
            // Pages removal calls the repository directly and reloads the projects only on
            // success.
            DomainType.PAGES -> viewLifecycleOwner.lifecycleScope.launch {
                when (val result = pagesRepository.deleteDomain(account, domain.projectName!!, domain.hostname)) {
                    is Resource.Success -> pagesViewModel.loadProjects(account).also { snackbar("已删除域名 ${domain.hostname}") }
                    is Resource.Error -> snackbar(result.message)
                    Resource.Loading -> Unit
                }
            }
        }
    }
}
