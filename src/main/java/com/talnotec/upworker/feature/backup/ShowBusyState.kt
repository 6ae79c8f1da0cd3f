/*
 * Shows the progress indicator while busy and disables all six action buttons; both revert when
 * busy is false.
 */
package com.talnotec.upworker.feature.backup

import android.view.View

internal fun BackupFragment.showBusyState(busy: Boolean) {
    progressIndicator.visibility = if (busy) View.VISIBLE else View.GONE
    testConnectionButton.isEnabled = !busy
    saveConfigButton.isEnabled = !busy
    loadBucketsButton.isEnabled = !busy
    saveR2ConfigButton.isEnabled = !busy
    backupButton.isEnabled = !busy
    loadFilesButton.isEnabled = !busy
}
