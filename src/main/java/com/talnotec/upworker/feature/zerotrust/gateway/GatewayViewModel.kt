/*
 * Holds the Gateway screen's data for an account as three state flows, which start Empty and are
 * filled by reload. Each write goes through act with a success text and the loader of the flow it
 * changes, so each action names the one tab that reloads. Reading a list's items goes through
 * request and returns the Resource to the caller. Rule toggling and list editing build their
 * request bodies here from what the page passes in.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayListItem
import com.talnotec.upworker.core.model.GatewayListPatchRequest
import com.talnotec.upworker.core.model.GatewayListRequest
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.repository.createGatewayListResource
import com.talnotec.upworker.core.repository.createGatewayLocationResource
import com.talnotec.upworker.core.repository.deleteGatewayList
import com.talnotec.upworker.core.repository.deleteGatewayLocation
import com.talnotec.upworker.core.repository.deleteGatewayRule
import com.talnotec.upworker.core.repository.listGatewayListsResource
import com.talnotec.upworker.core.repository.listGatewayLocationsResource
import com.talnotec.upworker.core.repository.listGatewayRulesResource
import com.talnotec.upworker.core.repository.patchGatewayList
import com.talnotec.upworker.feature.zerotrust.ZeroTrustScreenViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * The Gateway screen's state: the account's rules, lists and locations, one flow for each tab.
 * After an action succeeds the tab it changed loads again.
 */
class GatewayViewModel @Inject constructor(
    zeroTrustRepository: ZeroTrustRepository,
) : ZeroTrustScreenViewModel(zeroTrustRepository) {
    private val _rules = MutableStateFlow<UiState<List<GatewayRule>>>(UiState.Empty)
    /**
     * The public flows are read-only views; only this class writes the backing flows.
     */
    val rules = _rules.asStateFlow()

    private val _lists = MutableStateFlow<UiState<List<GatewayList>>>(UiState.Empty)
    val lists = _lists.asStateFlow()

    private val _locations = MutableStateFlow<UiState<List<GatewayLocation>>>(UiState.Empty)
    val locations = _locations.asStateFlow()

    /**
     * The three loads run one after another, rules first, because each suspend call is awaited in
     * turn. A slow rules request therefore delays the other two tabs.
     */
    override suspend fun reload(account: Account) {
        loadRules(account)
        loadLists(account)
        loadLocations(account)
    }

    /**
     * Each loader takes the account so that a reference such as ::loadRules can be passed to act
     * as the reload step.
     */
    private suspend fun loadRules(account: Account) = _rules.fetch { listGatewayRulesResource(account) }
    private suspend fun loadLists(account: Account) = _lists.fetch { listGatewayListsResource(account) }
    private suspend fun loadLocations(account: Account) = _locations.fetch { listGatewayLocationsResource(account) }

    fun createRule(request: GatewayRuleRequest) = act("规则已创建", ::loadRules) { createGatewayRule(it, request) }

    fun updateRule(ruleId: String, request: GatewayRuleRequest) =
        act("规则已更新", ::loadRules) { updateGatewayRule(it, ruleId, request) }

    /** Switches a rule on or off: Cloudflare replaces the whole rule, so the rest is sent as it is. */
    fun setRuleEnabled(rule: GatewayRule, enabled: Boolean) =
        act(if (enabled) "规则已启用" else "规则已停用", ::loadRules) {
            // toRequest turns null filters and traffic into empty ones, so only enabled differs
            // from the rule as it was read.
            updateGatewayRule(it, rule.id, rule.toRequest().copy(enabled = enabled))
        }

    fun deleteRule(ruleId: String) = act("规则已删除", ::loadRules) { deleteGatewayRule(it, ruleId) }

    fun createList(request: GatewayListRequest) = act("列表已创建", ::loadLists) { createGatewayListResource(it, request) }

    /** The list's current items, for its edit dialog. */
    suspend fun listItems(listId: String): Resource<List<GatewayListItem>> = request { getGatewayListItems(it, listId) }

    /** Sends the difference between the list's items and the edited ones: what to add, what to remove. */
    fun updateListItems(listId: String, old: List<String>, new: List<String>) =
        act("列表已更新", ::loadLists) {
            // Additions are the new values missing from old, and removals are the old values
            // missing from new. For old [a, b] and new [b, c] this sends add [c] and remove [a];
            // unchanged items are not sent.
            patchGatewayList(it, listId, GatewayListPatchRequest((new - old.toSet()).map(::GatewayListItem), old - new.toSet()))
        }

    fun deleteList(listId: String) = act("列表已删除", ::loadLists) { deleteGatewayList(it, listId) }

    fun createLocation(request: GatewayLocationRequest) =
        act("位置已创建", ::loadLocations) { createGatewayLocationResource(it, request) }

    fun updateLocation(locationId: String, request: GatewayLocationRequest) =
        act("位置已更新", ::loadLocations) { updateGatewayLocation(it, locationId, request) }

    fun deleteLocation(locationId: String) = act("位置已删除", ::loadLocations) { deleteGatewayLocation(it, locationId) }
}

/**
 * Copies a rule as read into the body used to write it back: a null filter list becomes empty and
 * null traffic becomes an empty string.
 */
private fun GatewayRule.toRequest() =
    GatewayRuleRequest(name, description, precedence, enabled, action, filters.orEmpty(), traffic.orEmpty())
