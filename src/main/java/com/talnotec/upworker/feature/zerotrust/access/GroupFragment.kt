/*
 * Shows the account's Access groups in a list inflated without view binding, so its views are
 * found by id. Each non-null default account the activity emits triggers a group load; successful
 * states fill the adapter and errors become toasts. Create and edit both open showGroupDialog with
 * groups from the current list and forward the resulting request to the view model, whose messages
 * are shown as toasts.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The account's Access groups: create, edit and delete. fragment_group_list has no binding class. */
class GroupFragment : Fragment() {
    private val viewModel: AccessViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Built with the fragment, before any view exists; its callbacks only run from row clicks,
     * after onViewCreated has attached it to the list.
     */
    private val adapter = AccessGroupAdapter(::edit) { group ->
        confirmDelete(group.name, "确定删除此 Access 组？") { viewModel.deleteGroup(group.id) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before viewModels() first reads
        // defaultViewModelProviderFactory from component in onViewCreated.
        component.injectGroupFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.groupsRecyclerView)!!.adapter = adapter
        view.findViewById<View>(R.id.createGroupButton)!!.setOnClickListener {
            showGroupDialog(null, adapter.currentList, viewModel::createGroup)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.loadGroups(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groups.collect { state ->
                if (state is UiState.Success) adapter.submitList(state.data)
                // Loading and Empty states change nothing, so the list keeps its last contents; an
                // error without a message falls back to 加载失败.
                if (state is UiState.Error) showToast(state.message ?: "加载失败")
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
    }

    /**
     * The edited group is taken out of the list handed to the dialog, so the dialog receives only
     * the other groups; minus drops the first element equal to it.
     */
    private fun edit(group: AccessGroup): Unit =
        showGroupDialog(group, adapter.currentList - group) { viewModel.updateGroup(group.id, it) }
}
