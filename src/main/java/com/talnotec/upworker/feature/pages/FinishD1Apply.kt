/*
 * Waits half a second, dismisses the given loading dialog, then toasts that the D1 bindings were
 * updated.
 */
package com.talnotec.upworker.feature.pages

import androidx.appcompat.app.AlertDialog
import com.talnotec.upworker.core.util.showToast
import kotlinx.coroutines.delay

internal suspend fun PagesFragment.finishD1Apply(loadingDialog: AlertDialog) {
    delay(500)
    loadingDialog.dismiss()
    showToast("D1 绑定配置已更新")
}
