/*
 * Waits 500 ms, then dismisses the given loading dialog and shows a toast confirming the secrets
 * update.
 */
package com.talnotec.upworker.feature.worker

import androidx.appcompat.app.AlertDialog
import com.talnotec.upworker.core.util.showToast
import kotlinx.coroutines.delay

/**
 * 通知机密变量配置更新（WorkerFragment）
 */
suspend fun notifySecretsUpdated(fragment: WorkerFragment, loadingDialog: AlertDialog) {
    delay(500)
    loadingDialog.dismiss()
    fragment.showToast("机密变量配置已更新")
}
