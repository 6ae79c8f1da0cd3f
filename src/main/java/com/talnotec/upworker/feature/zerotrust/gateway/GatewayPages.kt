/*
 * Builds the three tabs of the Gateway screen from one base class, which inflates the page's
 * layout, attaches its adapter to the list view, wires the add button and renders the view model
 * flow the page names. Each subclass gives only its flow, its adapter and the dialogs that add and
 * edit open; the dialogs' results go straight to the shared view model's actions. The lists page
 * alone fetches data before its edit dialog opens, because that dialog needs the list's current
 * items.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.R
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.feature.zerotrust.access.confirmDelete
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A tab of [GatewayFragment]: its layout's list and add button, over the parent's view model.
 * The layouts have no binding classes, so the views are found by id.
 */
abstract class GatewayPage<T>(private val layout: Int, private val listId: Int, private val addId: Int) : Fragment() {
    /**
     * The owner is the parent GatewayFragment, so every page gets the view model the parent
     * created and loads. requireParentFragment throws if the page is not a child fragment.
     */
    protected val viewModel: GatewayViewModel by viewModels({ requireParentFragment() })
    protected abstract val adapter: ListAdapter<T, *>
    protected abstract val items: StateFlow<UiState<List<T>>>
    protected abstract fun add()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(listId)!!.adapter = adapter
        view.findViewById<View>(addId)!!.setOnClickListener { add() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Success and Error act here: data replaces the adapter's list, and an error
            // without a message gets a default text. Any other state leaves the list as it was.
            items.collect { state ->
                if (state is UiState.Success) adapter.submitList(state.data)
                if (state is UiState.Error) showToast(state.message ?: "加载失败")
            }
        }
    }
}

class GatewayRulesFragment : GatewayPage<GatewayRule>(R.layout.fragment_gateway_rules, R.id.rulesRecyclerView, R.id.fabAddRule) {
    override val adapter = GatewayRuleAdapter(
        onEdit = { rule -> showRuleDialog(rule) { viewModel.updateRule(rule.id, it) } },
        onToggle = { rule, enabled -> viewModel.setRuleEnabled(rule, enabled) },
        onDelete = { rule -> confirmDelete(rule.name, "确定删除此规则？") { viewModel.deleteRule(rule.id) } },
    )
    /**
     * This is a getter rather than a stored value because an initializer would read viewModel
     * while the fragment is being constructed, before it has a parent to reach.
     */
    override val items get() = viewModel.rules
    override fun add() = showRuleDialog(null) { viewModel.createRule(it) }
}

class GatewayListsFragment : GatewayPage<GatewayList>(R.layout.fragment_gateway_lists, R.id.listsRecyclerView, R.id.fabAddList) {
    override val adapter = GatewayListAdapter(::edit) { list ->
        confirmDelete(list.name, "确定删除此列表？") { viewModel.deleteList(list.id) }
    }
    override val items get() = viewModel.lists
    override fun add() = showListDialog(null, emptyList()) { viewModel.createList(it) }

    /** Loads the list's items, then opens them for editing. */
    private fun edit(list: GatewayList) {
        // The request runs in the view's lifecycle scope, so leaving the page cancels it before a
        // dialog can open over a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = viewModel.listItems(list.id)) {
                is Resource.Success -> {
                    // The loaded values are shown in the dialog and also kept as the baseline that
                    // updateListItems diffs the edited values against.
                    val old = result.data.map { it.value }
                    showListDialog(list, old) { request -> viewModel.updateListItems(list.id, old, request.items.map { it.value }) }
                }
                is Resource.Error -> showToast(result.message)
                Resource.Loading -> Unit
            }
        }
    }
}

class GatewayLocationsFragment :
    GatewayPage<GatewayLocation>(R.layout.fragment_gateway_locations, R.id.locationsRecyclerView, R.id.fabAddLocation) {
    override val adapter = GatewayLocationAdapter(
        onEdit = { location -> showLocationDialog(location) { viewModel.updateLocation(location.id, it) } },
        onDelete = { location -> confirmDelete(location.name, "确定删除此位置？") { viewModel.deleteLocation(location.id) } },
    )
    override val items get() = viewModel.locations
    override fun add() = showLocationDialog(null) { viewModel.createLocation(it) }
}
