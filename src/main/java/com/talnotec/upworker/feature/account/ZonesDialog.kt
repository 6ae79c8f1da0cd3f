/*
 * Fragment extension used from both the account list and edit screens. It reads the cached zones
 * once, shows a toast when there are none, and otherwise offers a single-choice list. Picking a
 * row makes that zone the account's zone through the view model.
 */
package com.talnotec.upworker.feature.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.util.showToast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Lists the account's cached zones; the one picked becomes the account's zone. */
internal fun Fragment.showZonesDialog(viewModel: AccountViewModel, account: Account) {
    viewLifecycleOwner.lifecycleScope.launch {
        // first() takes the current cache and does not refresh it; the dialog lists only zones
        // already fetched.
        val zones = viewModel.getZones(account).first()
        if (zones.isEmpty()) {
            showToast("暂无域名，请先获取域名")
            return@launch
        }
        // indexOfFirst gives -1 when the account's zone is not in the list, which leaves no row
        // checked.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("选择域名")
            .setSingleChoiceItems(
                zones.map { "${it.name}\n${it.id}" }.toTypedArray(),
                zones.indexOfFirst { it.id == account.zoneId },
            ) { dialog, which ->
                viewModel.selectZone(account, zones[which])
                // Closes the dialog on the first pick; the change itself runs in the view model's
                // scope.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
