/*
 * Hands the backup file names to the list adapter for display.
 */
package com.talnotec.upworker.feature.backup

internal fun BackupFragment.showBackupFiles(files: List<String>) {
    backupFilesAdapter.submitList(files)
}
