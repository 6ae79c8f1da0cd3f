/*
 * Lists the default account's Access applications, creates new ones and deletes them after a
 * confirmation. A click opens an application's detail. Each default account emission reloads the
 * list through AccessViewModel. The list's state drives the progress bar, the empty view and the
 * adapter, and messages appear as toasts. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.FragmentAccessBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The account's Access applications: create, delete, and open one's detail. */
class AccessFragment : Fragment() {
    private var _binding: FragmentAccessBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AccessViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Built with the fragment, so it outlives the view and is attached to each new RecyclerView.
     */
    private val adapter = AccessApplicationAdapter(::open) { app ->
        confirmDelete(app.name, "确定删除此 Access 应用？") { viewModel.deleteApplication(app.id) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectAccessFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applicationsRecyclerView.adapter = adapter
        // A save in the dialog goes straight to createApplication with the built request.
        binding.createAppButton.setOnClickListener { showApplicationDialog(null, viewModel::createApplication) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts with each new view, so returning to this screen loads the list again for
            // the current account.
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.loadApplications(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.applications.collect { state ->
                val apps = (state as? UiState.Success)?.data.orEmpty()
                binding.progressBar.isVisible = state is UiState.Loading
                // Hidden while loading. Otherwise it shows whenever there are no items, with the
                // error message or the default text.
                binding.emptyView.isVisible = state !is UiState.Loading && apps.isEmpty()
                binding.emptyView.text = (state as? UiState.Error)?.message ?: "暂无 Access 应用"
                // Loading and error states submit an empty list, so stale rows disappear.
                adapter.submitList(apps)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
    }

    /**
     * The detail screen reads its application id from this same "appId" key.
     */
    private fun open(app: AccessApplication) =
        findNavController().navigate(R.id.action_access_to_detail, bundleOf("appId" to app.id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept while the fragment sits on the back
        // stack.
        _binding = null
    }
}
