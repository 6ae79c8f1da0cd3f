package com.talnotec.upworker.feature.r2

import java.io.File

internal class DeleteUploadedFile(
    private val file: File,
) : (Boolean) -> Unit {
    // The file is removed whatever the result.
    override fun invoke(success: Boolean) {
        // The success flag is ignored; a file already gone is skipped.
        if (file.exists()) {
            file.delete()
        }
    }
}
