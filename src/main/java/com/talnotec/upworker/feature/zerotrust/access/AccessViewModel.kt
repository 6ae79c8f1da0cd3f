/*
 * Holds three screen states as UiState flows: the application list, one application, and the
 * account's groups. Each load call stores the block it runs in shown, and the reload override
 * replays that block, so whichever load ran last is what a refresh repeats. Each create, update
 * and delete goes through the base act with the message for its success. Deleting the application
 * that the detail screen shows emits on applicationDeleted instead of reloading.
 */
package com.talnotec.upworker.feature.zerotrust.access

import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.repository.createAccessApplicationResource
import com.talnotec.upworker.core.repository.createAccessGroupResource
import com.talnotec.upworker.core.repository.createAppPolicyResource
import com.talnotec.upworker.core.repository.getAccessApplication
import com.talnotec.upworker.core.repository.updateAccessApplication
import com.talnotec.upworker.core.repository.updateAccessGroup
import com.talnotec.upworker.core.repository.updateAppPolicy
import com.talnotec.upworker.feature.zerotrust.ZeroTrustScreenViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * The Access screens' state: the application list, one application with its policies, and the
 * groups. Each screen loads what it shows for the account it is given; after an action succeeds
 * the same load runs again.
 */
class AccessViewModel @Inject constructor(
    zeroTrustRepository: ZeroTrustRepository,
) : ZeroTrustScreenViewModel(zeroTrustRepository) {
    private val _applications = MutableStateFlow<UiState<List<AccessApplication>>>(UiState.Empty)
    val applications = _applications.asStateFlow()

    private val _application = MutableStateFlow<UiState<AccessApplication>>(UiState.Empty)
    val application = _application.asStateFlow()

    private val _groups = MutableStateFlow<UiState<List<AccessGroup>>>(UiState.Empty)
    val groups = _groups.asStateFlow()

    /** Emits once the application that the detail screen shows has been deleted. */
    private val _applicationDeleted = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The flow behind this has one buffer slot, so emit need not wait for a slow collector; with
     * no replay, an emission made while nothing collects is not seen by a later collector.
     */
    val applicationDeleted = _applicationDeleted.asSharedFlow()

    /**
     * Set only by loadApplication; deleteApplication compares against it to tell whether the
     * detail screen's own application is being deleted.
     */
    private var shownAppId: String? = null

    /** What the screen last loaded: an action reloads it. */
    private var shown: suspend (Account) -> Unit = {}

    fun loadApplications(account: Account) = load(account) { _applications.fetch { listAccessApplications(it) } }

    /** The application and, for the rule dialog's group picker, the account's groups. */
    fun loadApplication(account: Account, appId: String) {
        // Recorded before the load starts, so a delete issued from this screen is matched even
        // while the fetch is still running.
        shownAppId = appId
        load(account) {
            // Both fetches sit in the one stored block, so a reload after an action refreshes the
            // application and the groups together.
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

    /**
     * Stores block as the screen's load before calling the base load for account, so reload later
     * replays the same fetches.
     */
    private fun load(account: Account, block: suspend (Account) -> Unit) {
        shown = block
        load(account)
    }

    /**
     * Overrides the base class's refresh hook; before any load it runs the empty default and
     * fetches nothing.
     */
    override suspend fun reload(account: Account) = shown(account)
}
