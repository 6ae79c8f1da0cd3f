/*
 * Builds the Home screen: feature cards that each navigate through an action, the default
 * account's name, the dashboard card and the About dialog. The default account from the
 * activity-shared AccountViewModel is collected twice: once for the name text and once to feed
 * DashboardViewModel.setAccount. The dashboard card itself collects that view model's flows in the
 * view lifecycle. The binding exists only between onCreateView and onDestroyView.
 */
package com.talnotec.upworker.feature.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.BuildConfig
import com.talnotec.upworker.component
import com.talnotec.upworker.databinding.DialogAboutBinding
import com.talnotec.upworker.databinding.FragmentHomeBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.dashboard.DashboardViewModel
import com.talnotec.upworker.feature.log.LogActivity
import kotlinx.coroutines.launch

/**
 * Home screen fragment whose view models come from the app component's factory.
 */
class HomeFragment : Fragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the view's lifetime, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Fragment-scoped, so the dashboard's days, on/off flag and last load survive view re-creation
     * while the fragment remains.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each feature card opens its screen through the graph's actions
        mapOf(
            binding.manageAccountsBtn to HomeFragmentDirections.actionHomeToAccounts(),
            binding.workerCard to HomeFragmentDirections.actionHomeToWorker(),
            binding.dnsCard to HomeFragmentDirections.actionHomeToDns(),
            binding.routeCard to HomeFragmentDirections.actionHomeToRoute(),
            binding.kvCard to HomeFragmentDirections.actionHomeToKv(),
            binding.pagesCard to HomeFragmentDirections.actionHomeToPages(),
            binding.r2Card to HomeFragmentDirections.actionHomeToR2(),
            binding.backupCard to HomeFragmentDirections.actionHomeToBackup(),
            binding.d1Card to HomeFragmentDirections.actionHomeToD1(),
            binding.zeroTrustCard to HomeFragmentDirections.actionHomeToZerotrust(),
        ).forEach { (card, directions: NavDirections) ->
            card.setOnClickListener { findNavController().navigate(directions) }
        }
        // With no default account, the name text shows the no-account label.
        viewLifecycleOwner.lifecycleScope.launch {
            accountViewModel.defaultAccount.collect { binding.accountNameText.text = it?.name ?: "未选择账号" }
        }
        // The dashboard shows the default account's analytics
        binding.dashboardCard.attach(dashboardViewModel, viewLifecycleOwner)
        // Feeds every default-account change to the dashboard. setAccount ignores an unchanged
        // account, so collecting again after view re-creation does not reload.
        viewLifecycleOwner.lifecycleScope.launch {
            accountViewModel.defaultAccount.collect { dashboardViewModel.setAccount(it) }
        }
        binding.logCard.setOnClickListener { startActivity(Intent(requireContext(), LogActivity::class.java)) }
        // Both the button and the card open the same dialog.
        binding.aboutBtn.setOnClickListener { showAboutDialog() }
        binding.aboutCard.setOnClickListener { showAboutDialog() }
    }

    /** The About dialog: the version, and the rows whose addresses the layout gives open in a browser. */
    private fun showAboutDialog() {
        val about = DialogAboutBinding.inflate(layoutInflater)
        about.tvVersion.text = "版本 ${BuildConfig.VERSION_NAME}"
        // Local extension: clicking the row opens the TextView's own text as a URI with
        // ACTION_VIEW, reading the text at click time.
        fun TextView.opensOnClickOf(row: View) = row.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(text.toString())))
        }
        about.tvCloudflareWebsiteLink.opensOnClickOf(about.layoutCloudflareWebsite)
        about.tvCloudflareApiLink.opensOnClickOf(about.layoutCloudflareApi)
        MaterialAlertDialogBuilder(requireContext())
            .setView(about.root)
            .setPositiveButton("关闭", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}
