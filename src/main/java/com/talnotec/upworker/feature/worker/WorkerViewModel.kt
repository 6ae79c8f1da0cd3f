/*
 * Keeps the Workers screen's state in flows: the script list, the upload progress, the zone's
 * routes, the custom domains, a loading flag and a stream of one-off messages. Each action
 * launches in viewModelScope and calls WorkerRepository. Most results pass through dataOrReport,
 * which emits an error's message and yields data only on success. Actions that change something
 * emit a confirmation and then reload the list they touched, so the list flows change only through
 * their load methods. The script source, the script settings and the binding and secret updates
 * hand their outcome to a callback instead of a flow.
 */
package com.talnotec.upworker.feature.worker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CustomDomain
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerBinding
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.core.repository.WorkerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/** The default account's Workers scripts, their upload, deletion and configuration. */
class WorkerViewModel @Inject constructor(
    private val workerRepository: WorkerRepository,
) : ViewModel() {
    /**
     * Replaced as a whole by loadWorkerScripts, and emptied at once when a different account is
     * listed.
     */
    private val _scripts = MutableStateFlow<List<WorkerScript>>(emptyList())
    val scripts: StateFlow<List<WorkerScript>> = _scripts.asStateFlow()

    /**
     * Set to Uploading before the coroutine starts, so an observer sees it before the file is
     * read. It returns to Idle only through resetUploadState.
     */
    private val _uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
    val uploadState: StateFlow<UploadState> = _uploadState.asStateFlow()

    /** The Worker routes of the account's zone. */
    private val _routes = MutableStateFlow<List<WorkerRoute>>(emptyList())
    val routes: StateFlow<List<WorkerRoute>> = _routes.asStateFlow()

    /** The custom domains of the account's scripts. */
    private val _customDomains = MutableStateFlow<List<CustomDomain>>(emptyList())
    val customDomains: StateFlow<List<CustomDomain>> = _customDomains.asStateFlow()

    /** Whether routes or custom domains are loading. */
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    /**
     * A message is lost if no one collects it, since there is no replay. With a slow collector,
     * emit suspends only once eight messages are waiting.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** The account whose scripts are listed. */
    private var listedAccount: Account? = null

    /** The message of an error, or the data of a success. */
    private suspend fun <T> Resource<T>.dataOrReport(): T? {
        if (this is Resource.Error) _message.emit(message)
        // Loading also yields null but reports nothing, so callers treat every null as "stop
        // here".
        return (this as? Resource.Success)?.data
    }

    /**
     * For the same account, the old list stays until the new one arrives, so a refresh never
     * blanks the screen. If the load fails, the old list stays.
     */
    fun loadWorkerScripts(account: Account) {
        // Another account's scripts go at once, so nothing of theirs is shown or sized as this one's
        if (account.accountId != listedAccount?.accountId) _scripts.value = emptyList()
        // Set before the launch, so the next call compares against this account even while this
        // load is still running.
        listedAccount = account
        viewModelScope.launch {
            workerRepository.getScripts(account).dataOrReport()?.let { _scripts.value = it }
        }
    }

    /** The routes of the account's zone (its zone id); without one there are none. */
    fun loadRoutes(account: Account) {
        // A null or empty zone id clears the routes and makes no request. For example, zoneId ""
        // gives an empty list at once.
        val zoneId = account.zoneId?.takeIf { it.isNotEmpty() } ?: return run { _routes.value = emptyList() }
        // On error the previous routes stay and only the message is emitted.
        loading { workerRepository.getRoutes(account, zoneId).dataOrReport()?.let { _routes.value = it } }
    }

    fun loadCustomDomains(account: Account) =
        loading { workerRepository.getCustomDomains(account).dataOrReport()?.let { _customDomains.value = it } }

    /**
     * If the call fails, dataOrReport has already emitted the error, so there is no success
     * message and no reload.
     */
    fun addCustomDomain(account: Account, hostname: String, scriptName: String, zoneId: String) = viewModelScope.launch {
        workerRepository.addCustomDomain(account, hostname, scriptName, zoneId).dataOrReport() ?: return@launch
        _message.emit("已添加域名 $hostname")
        loadCustomDomains(account)
    }

    /**
     * The request uses the domain's id, and the message uses its hostname.
     */
    fun removeCustomDomain(account: Account, domain: CustomDomain) = viewModelScope.launch {
        workerRepository.removeCustomDomain(account, domain.id).dataOrReport() ?: return@launch
        _message.emit("已删除域名 ${domain.hostname}")
        loadCustomDomains(account)
    }

    /**
     * block runs inside this coroutine, so the flag drops only after all of the block's suspending
     * calls have returned.
     */
    private fun loading(block: suspend () -> Unit) = viewModelScope.launch {
        _loadingState.value = true
        block()
        _loadingState.value = false
    }

    /** The script's source; [silent] reads (its size) report no error. */
    fun getWorkerScript(account: Account, scriptName: String, silent: Boolean, onResult: (String) -> Unit) {
        viewModelScope.launch {
            // onResult runs only on success. On error it is never called, so a caller must not
            // wait on it; with silent set, a failed size read also stays quiet.
            when (val content = workerRepository.getScriptContent(account, scriptName)) {
                is Resource.Success -> onResult(content.data)
                is Resource.Error -> if (!silent) _message.emit(content.message)
                Resource.Loading -> Unit
            }
        }
    }

    fun uploadScript(account: Account, scriptName: String, file: File) {
        _uploadState.value = UploadState.Uploading
        viewModelScope.launch {
            // The file is read off the main thread. readText decodes it as UTF-8 by default.
            val content = withContext(Dispatchers.IO) { file.readText() }
            when (val result = workerRepository.uploadScript(account, scriptName, content)) {
                is Resource.Success -> {
                    _uploadState.value = UploadState.Success("$scriptName 上传成功")
                    _message.emit("$scriptName 上传成功")
                    // The reload uses the same account, so the list is not emptied first.
                    loadWorkerScripts(account)
                }
                is Resource.Error -> {
                    _uploadState.value = UploadState.Error(result.message)
                    _message.emit("上传失败: ${result.message}")
                }
                Resource.Loading -> Unit
            }
        }
    }

    fun resetUploadState() {
        _uploadState.value = UploadState.Idle
    }

    fun deleteScript(account: Account, scriptName: String) {
        viewModelScope.launch {
            workerRepository.deleteScript(account, scriptName).dataOrReport() ?: return@launch
            _message.emit("脚本 $scriptName 已删除")
            loadWorkerScripts(account)
        }
    }

    /** The script's settings (its bindings), handed to [onResult] whether they loaded or not. */
    fun getScriptSettings(account: Account, scriptName: String, onResult: (Resource<WorkerScript>) -> Unit) {
        // The Resource goes to the caller unchanged. An error here is not emitted as a message, so
        // the caller must show it.
        viewModelScope.launch { onResult(workerRepository.getScriptSettings(account, scriptName)) }
    }

    /** Replaces the script's bindings of [types]; [onDone] learns whether that worked. */
    fun updateBindings(account: Account, scriptName: String, types: Set<String>, bindings: List<WorkerBinding>, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            // On failure the error message is emitted first and then onDone(false) runs.
            // onDone(true) runs only on Success.
            onDone(workerRepository.updateBindings(account, scriptName, types, bindings).dataOrReport() != null)
        }
    }

    fun updateSecrets(account: Account, scriptName: String, secrets: List<Pair<String, String>>, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            onDone(workerRepository.updateSecrets(account, scriptName, secrets).dataOrReport() != null)
        }
    }
}
