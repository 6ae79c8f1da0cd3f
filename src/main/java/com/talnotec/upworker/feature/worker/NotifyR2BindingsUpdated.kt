/*
 * Waits 500 ms, then dismisses the given loading dialog and shows a toast confirming the R2
 * bindings update.
 */
package com.talnotec.upworker.feature.worker

import androidx.appcompat.app.AlertDialog
import com.talnotec.upworker.core.util.showToast
import kotlinx.coroutines.delay

/**
 * 通知 R2 绑定配置更新（WorkerFragment）
 */
suspend fun notifyR2BindingsUpdated(fragment: WorkerFragment, loadingDialog: AlertDialog) {
    delay(500)
    loadingDialog.dismiss()
    fragment.showToast("R2 绑定配置已更新")
}
