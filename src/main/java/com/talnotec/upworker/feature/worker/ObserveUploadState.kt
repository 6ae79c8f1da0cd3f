/*
 * Drives the upload UI from the view model's upload state flow. The progress bar is shown and the
 * button disabled only while uploading, and success also clears the name and path fields. Success
 * and error both delete the selected file, drop the reference and reset the state. collect
 * suspends for as long as the flow emits, so this runs in its own coroutine.
 */
package com.talnotec.upworker.feature.worker

import android.view.View

/**
 * 侦听上传状态变化（WorkerFragment）
 */
suspend fun observeUploadState(fragment: WorkerFragment) {
    fragment.viewModel.uploadState.collect { state ->
        when (state) {
            is UploadState.Idle -> {
                fragment.binding.uploadProgress.visibility = View.GONE
                fragment.binding.uploadBtn.isEnabled = true
            }

            is UploadState.Uploading -> {
                fragment.binding.uploadProgress.visibility = View.VISIBLE
                fragment.binding.uploadBtn.isEnabled = false
            }

            is UploadState.Success -> {
                fragment.binding.uploadProgress.visibility = View.GONE
                fragment.binding.uploadBtn.isEnabled = true
                fragment.binding.workerNameEdit.text?.clear()
                fragment.binding.filePathEdit.text?.clear()
                // The exists() check skips deleting a file that is already gone.
                fragment.selectedFile?.let { if (it.exists()) it.delete() }
                fragment.selectedFile = null
                fragment.viewModel.resetUploadState()
            }

            is UploadState.Error -> {
                fragment.binding.uploadProgress.visibility = View.GONE
                fragment.binding.uploadBtn.isEnabled = true
                fragment.selectedFile?.let { if (it.exists()) it.delete() }
                fragment.selectedFile = null
                fragment.viewModel.resetUploadState()
            }
        }
    }
}
