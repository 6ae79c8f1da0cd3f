/*
 * Handles a download's result: if it succeeded and the temp file exists, copies that file into the
 * target URI and shows a success or error Snackbar, then deletes the temp file and clears the
 * fragment's current download object.
 */
package com.talnotec.upworker.feature.r2

import android.net.Uri
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileInputStream

class DownloadFileToUriCallback(
    private val tempFile: File,
    private val fragment: R2Fragment,
    private val uri: Uri
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success && tempFile.exists()) {
            try {
                fragment.requireContext().contentResolver.openOutputStream(uri)?.use { outputStream ->
                    FileInputStream(tempFile).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                Snackbar.make(fragment.binding.root, "文件保存成功", Snackbar.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Snackbar.make(fragment.binding.root, "保存文件失败: ${e.message}", Snackbar.LENGTH_SHORT).show()
            }
        }
        // This sits outside the success branch, so cleanup also runs after failed downloads.
        tempFile.delete()
        fragment.currentDownloadObject = null
    }
}
