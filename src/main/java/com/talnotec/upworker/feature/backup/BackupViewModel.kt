/*
 * Holds the backup screen's state and turns each user action into one repository call run in
 * viewModelScope. Settings and accounts come straight from repository flows; bucket names, backup
 * file names, a busy flag and a message are StateFlows that only this class writes. Each action
 * goes through run, which sets isBusy around it and publishes the returned text as the message,
 * and storage picks the backend that backup, listing, restore and delete use.
 */
package com.talnotec.upworker.feature.backup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2BackupConfig
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WebDavConfig
import com.talnotec.upworker.core.repository.AccountRepository
import com.talnotec.upworker.core.repository.BackupRepository
import com.talnotec.upworker.core.repository.R2Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The backup screen: the two storages' settings, backing up, and the backup files of the chosen storage. */
class BackupViewModel @Inject constructor(
    private val backupRepository: BackupRepository,
    private val accountRepository: AccountRepository,
    private val r2Repository: R2Repository,
) : ViewModel() {
    /**
     * Wraps each account list in Resource.Success, so this flow never emits Loading or Error.
     */
    val accounts: Flow<Resource<List<Account>>> = accountRepository.accounts.map { Resource.Success(it) }
    val webDavConfig: Flow<WebDavConfig?> = backupRepository.webDavConfig
    val r2Config: Flow<R2BackupConfig?> = backupRepository.r2Config

    private val _buckets = MutableStateFlow<List<String>>(emptyList())
    val buckets: StateFlow<List<String>> = _buckets.asStateFlow()

    private val _backupFiles = MutableStateFlow<List<String>>(emptyList())
    val backupFiles: StateFlow<List<String>> = _backupFiles.asStateFlow()

    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** The storage that backups go to and are listed from; another one's files are not shown. */
    var storage = BackupRepository.Storage.WEBDAV
        set(value) {
            // Names listed from one storage are cleared on a real change, so they do not stay on
            // screen under the other storage.
            if (field != value) _backupFiles.value = emptyList()
            field = value
        }

    fun clearMessage() {
        _message.value = null
    }

    /** Runs one action while busy; the text it returns becomes the message. */
    private fun run(action: suspend () -> String?) = viewModelScope.launch {
        _isBusy.value = true
        _message.value = action()
        _isBusy.value = false
    }

    /**
     * Success runs onSuccess, Error passes its message through, and Loading gives null. Inline, so
     * onSuccess may call suspend functions such as listFiles.
     */
    private inline fun <T> Resource<T>.text(onSuccess: (T) -> String?): String? = when (this) {
        is Resource.Success -> onSuccess(data)
        is Resource.Error -> message
        Resource.Loading -> null
    }

    fun testConnection(config: WebDavConfig) = run { backupRepository.testWebDav(config).text { "连接成功" } }

    fun saveWebDavConfig(config: WebDavConfig) = run {
        backupRepository.saveWebDavConfig(config)
        "WebDAV 配置已保存"
    }

    fun loadBuckets(account: Account) = run {
        // Bucket names are replaced only on success; an error keeps the previous names and shows
        // the error text.
        r2Repository.getBuckets(account).text { buckets ->
            _buckets.value = buckets.map { it.name }
            if (buckets.isEmpty()) "该账号没有存储桶" else null
        }
    }

    fun saveR2Config(config: R2BackupConfig) = run {
        backupRepository.saveR2Config(config)
        "R2 配置已保存"
    }

    fun backup() = run {
        // After a successful backup the file list is reloaded from the same storage; the text
        // listFiles returns is dropped in favour of the success text.
        backupRepository.backup(storage).text { name ->
            listFiles()
            "备份成功: $name"
        }
    }

    fun loadBackupFiles() = run { listFiles() }

    /**
     * Shared by backup, loadBackupFiles and delete; on error the old file list is kept and the
     * error text is returned.
     */
    private suspend fun listFiles(): String? = backupRepository.listBackups(storage).text { files ->
        _backupFiles.value = files
        if (files.isEmpty()) "暂无备份文件" else null
    }

    /**
     * it is the count of accounts the repository reports as restored.
     */
    fun restore(name: String) = run { backupRepository.restore(storage, name).text { "已恢复 $it 个账号" } }

    fun delete(name: String) = run {
        // The list is re-read only after a successful delete, so a failed one leaves it unchanged.
        backupRepository.delete(storage, name).text {
            listFiles()
            "已删除 $name"
        }
    }
}
