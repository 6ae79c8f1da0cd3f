package com.talnotec.upworker.feature.zerotrust

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.common.toUiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.util.safeApiCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The state of a Zero Trust screen that shows one account's data: [load] remembers the account and
 * runs [reload]; an action runs on that account, tells its outcome, then reloads (or runs what is
 * given to follow it).
 */
abstract class ZeroTrustScreenViewModel(private val zeroTrustRepository: ZeroTrustRepository) : ViewModel() {
    /**
     * Up to eight messages are buffered so emit does not suspend; with no collector they are
     * dropped.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /**
     * Set by load; until then, request returns an error and act does nothing.
     */
    private var account: Account? = null

    fun load(account: Account) {
        this.account = account
        // Each call starts a new reload and does not cancel one already running.
        viewModelScope.launch { reload(account) }
    }

    protected abstract suspend fun reload(account: Account)

    protected suspend fun <T> MutableStateFlow<UiState<T>>.fetch(call: suspend ZeroTrustRepository.() -> Resource<T>) {
        // Loading is set first so the screen shows progress until the call's result replaces it.
        value = UiState.Loading
        value = safeApiCall { zeroTrustRepository.call() }.toUiState()
    }

    /** One call for the loaded account, whose result a dialog shows. */
    suspend fun <T> request(call: suspend ZeroTrustRepository.(Account) -> Resource<T>): Resource<T> {
        // Without a loaded account no call is made.
        val account = account ?: return Resource.Error("请先选择账号")
        return safeApiCall { zeroTrustRepository.call(account) }
    }

    protected fun act(
        done: String,
        after: suspend (Account) -> Unit = { reload(it) },
        call: suspend ZeroTrustRepository.(Account) -> Resource<*>,
    ) {
        // With no loaded account the action is dropped without any message.
        val account = account ?: return
        viewModelScope.launch {
            when (val result = safeApiCall { zeroTrustRepository.call(account) }) {
                is Resource.Success -> {
                    _message.emit(done)
                    // Runs only after a success; by default it reloads the screen's data.
                    after(account)
                }
                is Resource.Error -> _message.emit(result.message)
                Resource.Loading -> Unit
            }
        }
    }
}
