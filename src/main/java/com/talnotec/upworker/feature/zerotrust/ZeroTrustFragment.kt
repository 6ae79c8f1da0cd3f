/*
 * Shows the Zero Trust menu, where each of five cards navigates to its screen through a navigation
 * action. Injection happens in onAttach, and view models come from the component's factory. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.talnotec.upworker.feature.zerotrust

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.databinding.FragmentZeroTrustBinding

/** The Zero Trust hub: each card opens its screen. */
class ZeroTrustFragment : Fragment() {
    private var _binding: FragmentZeroTrustBinding? = null
    /**
     * Throws if it is read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the injection comes before any view-model lookup in
        // onCreateView or later.
        component.injectZeroTrustFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentZeroTrustBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each card maps to a navigation action id. A click navigates from this fragment's
        // NavController.
        mapOf(
            binding.accessCard to R.id.action_zeroTrust_to_access,
            binding.groupsCard to R.id.action_zeroTrust_to_groups,
            binding.tunnelsCard to R.id.action_zeroTrust_to_tunnels,
            binding.devicesCard to R.id.action_zeroTrust_to_devices,
            binding.gatewayCard to R.id.action_zeroTrust_to_gateway,
        ).forEach { (card, action) -> card.setOnClickListener { findNavController().navigate(action) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not kept while the fragment sits on the back
        // stack.
        _binding = null
    }
}
