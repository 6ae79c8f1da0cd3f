/*
 * Shows the selected table's rows full screen from the same D1ViewModel that the manager fills, so
 * this fragment starts no loading and only reads the selection and tableData. The toolbar title is
 * set once when the view is created, while the row list follows every tableData emission for as
 * long as the view lives.
 */
package com.talnotec.upworker.feature.d1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.databinding.FragmentD1DataViewerBinding
import kotlinx.coroutines.launch

/** The rows of the table that the D1 manager selected, full screen; both share the activity's D1ViewModel. */
class D1DataViewerFragment : Fragment() {
    private var _binding: FragmentD1DataViewerBinding? = null
    private val binding get() = _binding!!
    /**
     * Activity-scoped, so it is the instance the manager filled; a fragment-scoped one would start
     * with nothing selected and Empty states.
     */
    private val viewModel: D1ViewModel by createViewModelLazy(
        D1ViewModel::class, ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this), ActivityViewModelFactoryProvider(this),
    )
    private val adapter = D1DataRowAdapter()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectD1DataViewerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentD1DataViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listOfNotNull skips a missing name: with only a database selected the title is its name
        // alone, and with neither it is empty.
        binding.toolbar.title = listOfNotNull(viewModel.selectedDatabase?.name, viewModel.selectedTable?.name).joinToString(" / ")
        binding.recyclerViewData.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading shows the spinner; every state other than Success empties the list, so an
            // error shows no rows and no message here.
            viewModel.tableData.collect { state ->
                binding.progressBar.isVisible = state is UiState.Loading
                adapter.submitList((state as? UiState.Success)?.data.orEmpty())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
