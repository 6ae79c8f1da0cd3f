package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.core.util.showToast

internal suspend fun PagesFragment.finishD1Apply(loadingDialog: androidx.appcompat.app.AlertDialog) {
    // Holds the loading dialog for 500 ms before dismissing, then confirms.
    kotlinx.coroutines.delay(500)
    loadingDialog.dismiss()
    showToast("D1 绑定配置已更新")
}
