/*
 * Lists the account's tunnels and drives four dialogs: create, delete confirmation, a read-only
 * detail and a configuration editor. The fragment loads TunnelsViewModel for each default account
 * the activity emits, renders the tunnels state into the list or the empty text, and shows
 * messages as toasts. Both the detail and the configuration editor fetch data from the view model
 * in the view's lifecycle scope. The detail opens first and fills in its connections later, while
 * the editor opens only once the configuration has been read. The editor keeps its ingress rows in
 * a list that mirrors the container's children, and that order becomes the saved ingress order.
 */
package com.talnotec.upworker.feature.zerotrust.tunnel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.IngressRule
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TunnelConfig
import com.talnotec.upworker.core.model.WarpRouting
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogCreateTunnelBinding
import com.talnotec.upworker.databinding.DialogTunnelConfigBinding
import com.talnotec.upworker.databinding.DialogTunnelDetailBinding
import com.talnotec.upworker.databinding.FragmentTunnelsBinding
import com.talnotec.upworker.databinding.ItemIngressRuleEditBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.zerotrust.access.confirmDelete
import com.talnotec.upworker.feature.zerotrust.access.showForm
import com.talnotec.upworker.feature.zerotrust.labelled
import com.talnotec.upworker.feature.zerotrust.shortTime
import com.talnotec.upworker.feature.zerotrust.show
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The choices for a new tunnel's configuration source; the first one is preselected.
 */
private val CONFIG_SOURCES = listOf("cloudflare", "local")

/** The account's Cloudflare Tunnels: create, delete, show one with its connections, edit its configuration. */
class TunnelsFragment : Fragment() {
    // Set only between onCreateView and onDestroyView; reading binding outside that window throws.
    private var _binding: FragmentTunnelsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TunnelsViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    // The adapter is built with the fragment, but its callbacks run only from clicks, after a view
    // exists.
    private val adapter = TunnelAdapter(::showDetail, ::showConfiguration) { tunnel ->
        confirmDelete(tunnel.name, "确定删除此隧道？") { viewModel.delete(tunnel.id) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTunnelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tunnelsRecyclerView.adapter = adapter
        binding.fabAddTunnel.setOnClickListener { showCreateDialog() }
        viewLifecycleOwner.lifecycleScope.launch {
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.load(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tunnels.collect { it.show(binding.emptyText, "暂无隧道", adapter::submitList) }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
    }

    private fun showCreateDialog() {
        val b = DialogCreateTunnelBinding.inflate(layoutInflater)
        b.configSrcSpinner.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, CONFIG_SOURCES))
        // Passing filter = false writes the text without filtering the dropdown, so the default
        // appears without opening the suggestions.
        b.configSrcSpinner.setText(CONFIG_SOURCES[0], false)
        showForm("创建隧道", b.root) {
            val name = b.nameInput.text.toString().trim()
            if (name.isEmpty()) {
                showToast("请输入隧道名称")
                return@showForm false
            }
            viewModel.create(name, b.configSrcSpinner.text.toString())
            true
        }
    }

    /** The tunnel's fields at once; its connections as soon as they are read. */
    private fun showDetail(tunnel: CloudflareTunnel) {
        val b = DialogTunnelDetailBinding.inflate(layoutInflater)
        b.tunnelNameText.text = tunnel.name
        b.tunnelIdText.text = labelled("ID", tunnel.id)
        b.tunnelTypeChip.text = tunnel.tunType ?: "cfd_tunnel"
        b.statusChip.text = tunnelStatus(tunnel.status)
        b.configSourceChip.text = labelled("配置来源", tunnel.configSrc)
        b.createdAtText.text = labelled("创建时间", shortTime(tunnel.createdAt))
        b.deletedAtText.text = labelled("删除时间", tunnel.deletedAt?.let(::shortTime))
        b.activeAtText.text = labelled("最近连接", tunnel.connsActiveAt?.let(::shortTime))
        b.inactiveAtText.text = labelled("最近断开", tunnel.connsInactiveAt?.let(::shortTime))
        // The count line shows a loading text until the connections arrive, and the empty note
        // stays hidden until they are known.
        b.connectionCountText.text = "连接: 加载中…"
        b.noConnectionsText.isVisible = false
        MaterialAlertDialogBuilder(requireContext()).setTitle("隧道详情").setView(b.root)
            .setPositiveButton(R.string.confirm, null).show()
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = viewModel.connections(tunnel.id)) {
                is Resource.Success -> {
                    // Connections are grouped per client, so they are flattened for the list. Two
                    // clients holding 2 and 1 connections show 3 connections and 2 clients.
                    val conns = result.data.flatMap { it.conns }
                    b.connectionCountText.text = "连接: ${conns.size} 个 (${result.data.size} 个客户端)"
                    b.connectionsRecyclerView.adapter = TunnelConnectionAdapter(conns)
                    b.noConnectionsText.isVisible = conns.isEmpty()
                }
                is Resource.Error -> b.connectionCountText.text = result.message
                Resource.Loading -> Unit
            }
        }
    }

    /** Reads the tunnel's configuration, then edits its ingress rules and WARP routing. */
    private fun showConfiguration(tunnel: CloudflareTunnel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful result may carry no configuration; showConfigDialog then starts from
            // the catch-all rule.
            when (val result = viewModel.configuration(tunnel.id)) {
                is Resource.Success -> showConfigDialog(tunnel, result.data.config)
                is Resource.Error -> showToast(result.message)
                Resource.Loading -> Unit
            }
        }
    }

    private fun showConfigDialog(tunnel: CloudflareTunnel, config: TunnelConfig?) {
        val b = DialogTunnelConfigBinding.inflate(layoutInflater)
        // rows holds the same bindings, in the same order, as the container's children. addRow and
        // the remove button change both together, so an index refers to the same row in each.
        val rows = mutableListOf<ItemIngressRuleEditBinding>()
        // at defaults to the end; a given index inserts the row at that position in both rows and
        // the container.
        fun addRow(rule: IngressRule, at: Int = rows.size) {
            val row = ItemIngressRuleEditBinding.inflate(layoutInflater, b.ingressRulesContainer, false)
            row.hostnameInput.setText(rule.hostname)
            row.pathInput.setText(rule.path)
            row.serviceInput.setText(rule.service)
            row.removeRuleButton.setOnClickListener {
                rows.remove(row)
                b.ingressRulesContainer.removeView(row.root)
            }
            rows.add(at, row)
            b.ingressRulesContainer.addView(row.root, at)
        }
        // A tunnel without a configuration starts from the catch-all rule that every configuration ends with
        (config?.ingress ?: listOf(IngressRule(service = "http_status:404"))).forEach { addRow(it) }
        // A missing configuration or routing section leaves WARP routing off.
        b.warpRoutingSwitch.isChecked = config?.warpRouting?.enabled ?: false
        // A new rule goes before the catch-all rule, which must stay last
        b.addIngressRuleButton.setOnClickListener {
            // The last row counts as the catch-all when its hostname is blank. With three rows and
            // a blank last one, the new row goes to index 2 and the catch-all moves to 3. With no
            // rows, null == true is false and the row is appended.
            val catchAllLast = rows.lastOrNull()?.let { it.hostnameInput.text.isNullOrBlank() } == true
            addRow(IngressRule(), if (catchAllLast) rows.size - 1 else rows.size)
        }
        showForm("隧道配置: ${tunnel.name}", b.root) {
            // Rules are saved in row order. A blank hostname or path becomes null, while the
            // service is kept even when it is empty.
            val ingress = rows.map { row ->
                IngressRule(
                    hostname = row.hostnameInput.text.toString().trim().ifEmpty { null },
                    path = row.pathInput.text.toString().trim().ifEmpty { null },
                    service = row.serviceInput.text.toString().trim(),
                )
            }
            // The ingress list sent holds only the rows left in the dialog, together with the
            // switch's WARP routing state.
            viewModel.saveConfiguration(tunnel.id, TunnelConfig(ingress, WarpRouting(b.warpRoutingSwitch.isChecked)))
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not held while the fragment itself lives
        // on, for example on the back stack.
        _binding = null
    }
}
