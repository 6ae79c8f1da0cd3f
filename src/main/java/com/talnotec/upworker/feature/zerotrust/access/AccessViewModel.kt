package com.talnotec.upworker.feature.zerotrust.access

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.repository.createAccessApplicationResource
import com.talnotec.upworker.core.repository.createAccessGroupResource
import com.talnotec.upworker.core.repository.createAppPolicyResource
import com.talnotec.upworker.core.repository.getAccessApplication
import com.talnotec.upworker.core.repository.updateAccessApplication
import com.talnotec.upworker.core.repository.updateAccessGroup
import com.talnotec.upworker.core.repository.updateAppPolicy
import com.talnotec.upworker.core.util.safeApiCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The Access screens' state: the application list, one application with its policies, and the
 * groups. Each screen loads what it shows for the account it is given; after an action succeeds
 * the same load runs again.
 */
class AccessViewModel @Inject constructor(
    private val zeroTrustRepository: ZeroTrustRepository,
) : ViewModel() {
    private val _applications = MutableStateFlow<UiState<List<AccessApplication>>>(UiState.Empty)
    val applications = _applications.asStateFlow()

    private val _application = MutableStateFlow<UiState<AccessApplication>>(UiState.Empty)
    val application = _application.asStateFlow()

    private val _groups = MutableStateFlow<UiState<List<AccessGroup>>>(UiState.Empty)
    val groups = _groups.asStateFlow()

    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** Emits once the application that the detail screen shows has been deleted. */
    private val _applicationDeleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val applicationDeleted = _applicationDeleted.asSharedFlow()

    private var account: Account? = null
    private var shownAppId: String? = null
    private var reload: suspend (Account) -> Unit = {}

    fun loadApplications(account: Account) = load(account) { _applications.fetch { listAccessApplications(it) } }

    /** The application and, for the rule dialog's group picker, the account's groups. */
    fun loadApplication(account: Account, appId: String) {
        shownAppId = appId
        load(account) {
            _application.fetch { getAccessApplication(it, appId) }
            _groups.fetch { listAccessGroups(it) }
        }
    }

    fun loadGroups(account: Account) = load(account) { _groups.fetch { listAccessGroups(it) } }

    fun createApplication(request: AccessApplicationRequest) =
        act("应用已创建") { createAccessApplicationResource(it, request) }

    fun updateApplication(appId: String, request: AccessApplicationRequest) =
        act("应用已更新") { updateAccessApplication(it, appId, request) }

    fun deleteApplication(appId: String) =
        act("应用已删除", after = { if (appId == shownAppId) _applicationDeleted.emit(Unit) else reload(it) }) {
            deleteAccessApplication(it, appId)
        }

    fun createPolicy(appId: String, request: AccessPolicyRequest) =
        act("策略已创建") { createAppPolicyResource(it, appId, request) }

    fun updatePolicy(appId: String, policyId: String, request: AccessPolicyRequest) =
        act("策略已更新") { updateAppPolicy(it, appId, policyId, request) }

    fun deletePolicy(appId: String, policyId: String) = act("策略已删除") { deleteAppPolicy(it, appId, policyId) }

    fun createGroup(request: AccessGroupRequest) = act("组已创建") { createAccessGroupResource(it, request) }

    fun updateGroup(groupId: String, request: AccessGroupRequest) =
        act("组已更新") { updateAccessGroup(it, groupId, request) }

    fun deleteGroup(groupId: String) = act("组已删除") { deleteAccessGroup(it, groupId) }

    private fun load(account: Account, block: suspend (Account) -> Unit) {
        this.account = account
        reload = block
        viewModelScope.launch { block(account) }
    }

    private suspend fun <T> MutableStateFlow<UiState<T>>.fetch(call: suspend ZeroTrustRepository.() -> Resource<T>) {
        value = UiState.Loading
        value = when (val result = safeApiCall { zeroTrustRepository.call() }) {
            is Resource.Success -> UiState.Success(result.data)
            is Resource.Error -> UiState.Error(result.message)
            Resource.Loading -> UiState.Loading
        }
    }

    /** Runs an action for the loaded account, tells its outcome, then reloads the screen. */
    private fun act(
        done: String,
        after: suspend (Account) -> Unit = { reload(it) },
        call: suspend ZeroTrustRepository.(Account) -> Resource<*>,
    ) {
        val account = account ?: return
        viewModelScope.launch {
            when (val result = safeApiCall { zeroTrustRepository.call(account) }) {
                is Resource.Success -> {
                    _message.emit(done)
                    after(account)
                }
                is Resource.Error -> _message.emit(result.message)
                Resource.Loading -> Unit
            }
        }
    }
}
