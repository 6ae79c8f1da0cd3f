/*
 * Copies a saved WebDAV config into the form fields; a null config leaves them as they are.
 */
package com.talnotec.upworker.feature.backup

import com.talnotec.upworker.core.model.WebDavConfig

internal fun BackupFragment.showWebDavConfig(config: WebDavConfig?) {
    config ?: return
    urlInput.setText(config.url)
    usernameInput.setText(config.username)
    passwordInput.setText(config.password)
    backupPathInput.setText(config.backupPath)
    autoBackupSwitch.isChecked = config.autoBackup
}
