package com.talnotec.upworker.feature.scripteditor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.database.AccountDao
import com.talnotec.upworker.core.database.ScriptVersionDao
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.ScriptVersion
import com.talnotec.upworker.core.repository.WorkerRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The editor of one Workers script: loads its source, holds the text being edited, saves versions
 * of it on the device, restores them, and uploads the text as the script's new source.
 */
class ScriptEditorViewModel @Inject constructor(
    private val workerRepository: WorkerRepository,
    private val scriptVersionDao: ScriptVersionDao,
    private val accountDao: AccountDao,
) : ViewModel() {
    /** The text in the editor, as the page last reported it (the page's bridge calls come from another thread). */
    @Volatile
    var text = ""

    /** Text the app puts into the editor: the loaded source, a restored version. */
    private val _replacement = MutableSharedFlow<String>(extraBufferCapacity = 8)
    /**
     * With no collector, an emitted value is dropped. The page still gets the text by calling
     * getContent when it loads, because replace sets text first.
     */
    val replacement = _replacement.asSharedFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** The script's saved versions, newest first. */
    private val _versions = MutableStateFlow<List<ScriptVersion>>(emptyList())
    val versions: StateFlow<List<ScriptVersion>> = _versions.asStateFlow()

    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** The name of the script after each successful upload. */
    private val _uploaded = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Holds one name until the fragment collects it, so the upload result is not lost.
     */
    val uploaded = _uploaded.asSharedFlow()

    private var args: ScriptEditorFragmentArgs? = null

    /** The script's account, once its source has loaded: before that nothing is saved or uploaded. */
    private var account: Account? = null

    /** Opens the script once: its account (found by its Cloudflare id), its source and its saved versions. */
    fun open(args: ScriptEditorFragmentArgs) {
        // The view model outlives the view, so later calls from a recreated view change nothing.
        if (this.args != null) return
        this.args = args
        // Versions are keyed by args.accountEmail and the script name. They are collected for as
        // long as the view model lives.
        viewModelScope.launch { scriptVersionDao.getVersions(args.accountEmail, args.scriptName).collect { _versions.value = it } }
        busy {
            // With no account, nothing is loaded and account stays null, so saving and uploading
            // are refused.
            val account = accountDao.getAccountByAccountId(args.accountEmail) ?: return@busy _message.emit("找不到该脚本的账号")
            when (val content = workerRepository.getScriptContent(account, args.scriptName)) {
                is Resource.Success -> {
                    // Set only after a successful load, so a failed load never allows an upload
                    // over the script.
                    this.account = account
                    replace(content.data)
                }
                is Resource.Error -> _message.emit("加载脚本失败: ${content.message}")
                Resource.Loading -> Unit
            }
        }
    }

    fun restore(version: ScriptVersion) = replace(version.content)

    private fun replace(content: String) {
        // Set before the emit, so the page's next getContent returns it even if no one sees the
        // emission.
        text = content
        _replacement.tryEmit(content)
    }

    fun saveVersion() {
        val (_, args) = loaded() ?: return
        // Read now, so edits made while the insert runs do not change the saved version.
        val content = text
        viewModelScope.launch {
            scriptVersionDao.insertVersion(ScriptVersion(accountId = args.accountEmail, scriptName = args.scriptName, content = content))
            _message.emit("已保存版本")
        }
    }

    /** Uploads the text as the script's source. */
    fun upload() {
        val (account, args) = loaded() ?: return
        // The text is taken at the tap; later edits go into the next upload.
        val content = text
        busy {
            when (val result = workerRepository.uploadScript(account, args.scriptName, content)) {
                is Resource.Success -> {
                    _message.emit("${args.scriptName} 上传成功")
                    _uploaded.emit(args.scriptName)
                }
                is Resource.Error -> _message.emit("上传失败: ${result.message}")
                Resource.Loading -> Unit
            }
        }
    }

    /** The script's account and arguments once its source has loaded; before that, a message. */
    private fun loaded(): Pair<Account, ScriptEditorFragmentArgs>? {
        val account = account ?: return null.also { _message.tryEmit("脚本尚未加载") }
        // args is always set when account is, because open sets args before anything loads.
        return account to args!!
    }

    /** Runs [block] with the progress shown. */
    private fun busy(block: suspend () -> Unit) {
        viewModelScope.launch {
            // The finally block hides the progress even when the block throws or the scope is
            // cancelled.
            _loading.value = true
            try {
                block()
            } finally {
                _loading.value = false
            }
        }
    }
}
