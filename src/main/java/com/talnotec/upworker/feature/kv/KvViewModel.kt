/*
 * Holds the KV screen's state as flows that the UI collects: the namespace list, the selected
 * namespace and that namespace's keys, each as a UiState, plus a stream of one-off messages. Every
 * action runs in viewModelScope and calls KvRepository. Each action that changes data goes through
 * done, which on success reloads the namespaces or the keys it touched. getValue alone returns its
 * result to the caller instead of updating state.
 */
package com.talnotec.upworker.feature.kv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.KvKey
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.KvRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The KV screen: the account's namespaces, the selected namespace and its keys. */
class KvViewModel @Inject constructor(
    private val kvRepository: KvRepository,
) : ViewModel() {
    private val _namespaces = MutableStateFlow<UiState<List<KvNamespace>>>(UiState.Empty)
    val namespaces: StateFlow<UiState<List<KvNamespace>>> = _namespaces.asStateFlow()

    private val _selectedNamespace = MutableStateFlow<KvNamespace?>(null)
    val selectedNamespace: StateFlow<KvNamespace?> = _selectedNamespace.asStateFlow()

    private val _keys = MutableStateFlow<UiState<List<KvKey>>>(UiState.Empty)
    val keys: StateFlow<UiState<List<KvKey>>> = _keys.asStateFlow()

    /**
     * The extra buffer lets emit return at once while collectors lag, up to 8 messages. With no
     * collector and no replay, a message is dropped.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** Loads the namespaces; the selection stays if its namespace still exists (with its new title). */
    fun loadNamespaces(account: Account) = viewModelScope.launch {
        _namespaces.value = UiState.Loading
        when (val result = kvRepository.getNamespaces(account)) {
            is Resource.Success -> {
                _namespaces.value = UiState.Success(result.data)
                // The old selection is looked up by id in the fresh list, so a renamed namespace
                // stays selected with its new title: selected ("a", "x") reloaded as ("a", "y")
                // becomes ("a", "y"). With no selection the id is null and nothing matches.
                val selected = result.data.find { it.id == _selectedNamespace.value?.id }
                _selectedNamespace.value = selected
                // Keys are cleared only when the selection is lost; a kept selection keeps its
                // loaded keys without a reload.
                if (selected == null) _keys.value = UiState.Empty
            }
            is Resource.Error -> {
                _namespaces.value = UiState.Error(result.message)
                _message.emit(result.message)
            }
            else -> Unit
        }
    }

    fun createNamespace(account: Account, title: String) = viewModelScope.launch {
        // A blank title stops here with a message before any repository call; otherwise the title
        // is sent trimmed.
        if (title.isBlank()) return@launch _message.emit("命名空间名称不能为空")
        done(kvRepository.createNamespace(account, title.trim()), "命名空间已创建") { loadNamespaces(account) }
    }

    fun renameNamespace(account: Account, namespace: KvNamespace, title: String) = viewModelScope.launch {
        if (title.isBlank()) return@launch _message.emit("命名空间名称不能为空")
        done(kvRepository.renameNamespace(account, namespace.id, title.trim()), "命名空间已重命名") { loadNamespaces(account) }
    }

    fun deleteNamespace(account: Account, namespace: KvNamespace) = viewModelScope.launch {
        // If the deleted namespace was selected, the reload no longer finds it, which clears both
        // the selection and the keys.
        done(kvRepository.deleteNamespace(account, namespace.id), "命名空间已删除") { loadNamespaces(account) }
    }

    fun selectNamespace(account: Account, namespace: KvNamespace) {
        _selectedNamespace.value = namespace
        loadKeys(account, namespace.id)
    }

    fun loadKeys(account: Account, namespaceId: String) = viewModelScope.launch {
        _keys.value = UiState.Loading
        when (val result = kvRepository.getKeys(account, namespaceId)) {
            is Resource.Success -> _keys.value = UiState.Success(result.data)
            is Resource.Error -> {
                _keys.value = UiState.Error(result.message)
                _message.emit(result.message)
            }
            else -> Unit
        }
    }

    /**
     * Suspends and hands the repository's result straight to the caller, touching no state and
     * emitting no message.
     */
    suspend fun getValue(account: Account, namespaceId: String, key: String): Resource<String> =
        kvRepository.getValue(account, namespaceId, key)

    fun putValue(account: Account, namespaceId: String, key: String, value: String) = viewModelScope.launch {
        if (key.isBlank()) return@launch _message.emit("键名不能为空")
        done(kvRepository.putValue(account, namespaceId, key, value), "键值已保存") { loadKeys(account, namespaceId) }
    }

    fun deleteKey(account: Account, namespaceId: String, key: String) = viewModelScope.launch {
        done(kvRepository.deleteKey(account, namespaceId, key), "键已删除") { loadKeys(account, namespaceId) }
    }

    /** Tells the outcome of an action and, when it succeeded, reloads what it changed. */
    private suspend fun done(result: Resource<*>, success: String, reload: () -> Unit) {
        // The success text is emitted before reload runs. The reloads start their own coroutines,
        // so done returns without waiting for them.
        when (result) {
            is Resource.Success -> {
                _message.emit(success)
                reload()
            }
            is Resource.Error -> _message.emit(result.message)
            else -> Unit
        }
    }
}
