package com.talnotec.upworker.feature.worker

/** Where the upload of a script file stands. */
sealed class UploadState {
    /**
     * No upload started, or the last one's outcome already handled.
     */
    object Idle : UploadState()
    object Uploading : UploadState()
    data class Success(val message: String) : UploadState()
    data class Error(val message: String) : UploadState()
}
