/*
 * Hosts the Gateway screen as a ViewPager2 whose three pages are child fragments, and takes each
 * tab's title from the same PAGES entry that builds that page. The fragment owns the
 * GatewayViewModel, which is built through the app component's factory, and the pages reach that
 * same instance through their parent. It starts a load for each non-null default account that the
 * activity-wide account view model emits, and shows each message the view model sends as a toast.
 * Both collectors run in the view's lifecycle scope, so they stop when the view is destroyed.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Gateway: rules, lists and locations, one tab each, over the view model they share.
 * fragment_gateway and its pages' layouts have no binding classes.
 */
class GatewayFragment : Fragment() {
    private val viewModel: GatewayViewModel by viewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * viewModels() builds GatewayViewModel with this factory, which supplies the repository its
     * injected constructor takes.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gateway, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.viewPager)!!
        // FragmentStateAdapter(this) puts the pages in this fragment's child fragment manager,
        // which lets each page find this fragment with requireParentFragment.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = PAGES.size
            override fun createFragment(position: Int) = PAGES[position].second()
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout)!!, pager) { tab, position ->
            tab.text = PAGES[position].first
        }.attach()
        viewLifecycleOwner.lifecycleScope.launch {
            accountViewModel.defaultAccount.filterNotNull().collect { viewModel.load(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.message.collect { showToast(it) } }
    }

    private companion object {
        val PAGES = listOf<Pair<String, () -> Fragment>>(
            "规则" to ::GatewayRulesFragment,
            "列表" to ::GatewayListsFragment,
            "位置" to ::GatewayLocationsFragment,
        )
    }
}
