/*
 * Shows a non-null message as a long toast, then tells the view model to clear it.
 */
package com.talnotec.upworker.feature.backup

import android.widget.Toast

internal fun BackupFragment.showMessage(message: String?) {
    message ?: return
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    viewModel.clearMessage()
}
