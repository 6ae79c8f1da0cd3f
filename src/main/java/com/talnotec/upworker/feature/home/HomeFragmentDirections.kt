/*
 * Builds navigation requests for leaving the home screen. Each factory wraps one action id in an
 * ActionOnlyNavDirections that carries no arguments, ready to hand to a NavController.
 */
package com.talnotec.upworker.feature.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talnotec.upworker.R

/**
 * The private constructor blocks instances, so callers use only the companion factories.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new object; the NavController looks up where the action id leads in the
     * navigation graph.
     */
    fun actionHomeToAccounts(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_accounts)

    fun actionHomeToWorker(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_worker)

    fun actionHomeToDns(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_dns)

    fun actionHomeToRoute(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_route)

    fun actionHomeToKv(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_kv)

    fun actionHomeToPages(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_pages)

    fun actionHomeToR2(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_r2)

    fun actionHomeToBackup(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_backup)

    fun actionHomeToD1(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_d1)

    fun actionHomeToZerotrust(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_zerotrust)
  }
}
