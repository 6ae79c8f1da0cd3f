/*
 * Wraps the Zero Trust endpoints of CloudFlareApi for one account at a time. Each direct member
 * builds a Bearer header from the account's token and passes its Cloudflare accountId. It then
 * turns the Retrofit response into a Resource with toResource: Success only when the HTTP call and
 * the envelope's success flag both hold and result is non-null, otherwise Error with the API's
 * first message or the given Chinese fallback. Creates and deletes are handed to call objects
 * built with this repository, so they reach api through it. Nothing here catches exceptions, so a
 * thrown network or parse error reaches the caller.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.DeviceSettingsPolicy
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.model.GatewayListItem
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.ServiceToken
import com.talnotec.upworker.core.model.ServiceTokenRequest
import com.talnotec.upworker.core.model.TunnelConfiguration
import com.talnotec.upworker.core.model.TunnelCreateRequest
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.toResource
import javax.inject.Inject

/**
 * Zero Trust calls. Most are the extension functions and the call classes (CreateTunnel, DeleteAccessGroup ...)
 * beside this file; the members here are the calls those files lack. No member takes the name of
 * such an extension, which it would shadow. Callers run each call through safeApiCall.
 */
class ZeroTrustRepository @Inject constructor(val api: CloudFlareApi) {

    // Access: applications, their policies and groups
    suspend fun listAccessApplications(account: Account): Resource<List<AccessApplication>> =
        api.listAccessApplications("Bearer ${account.token}", account.accountId).toResource("获取 Access 应用失败")

    /**
     * An account with no groups still gets Success with an empty list; only a missing result
     * counts as failure.
     */
    suspend fun listAccessGroups(account: Account): Resource<List<AccessGroup>> =
        api.listAccessGroups("Bearer ${account.token}", account.accountId).toResource("获取 Access 组失败")

    /**
     * The trailing () invokes the freshly built call object at once, so the member returns that
     * object's Resource.
     */
    suspend fun deleteAccessApplication(account: Account, appId: String): Resource<Unit> =
        DeleteAccessApplication(this, account, appId)()

    /**
     * A policy is addressed under its application, so both ids are passed on unchanged.
     */
    suspend fun deleteAppPolicy(account: Account, appId: String, policyId: String): Resource<Unit> =
        DeleteAppPolicy(this, account, appId, policyId)()

    /**
     * Same delegation pattern as the other deletes: the object gets this repository, the account
     * and the group id.
     */
    suspend fun deleteAccessGroup(account: Account, groupId: String): Resource<Unit> =
        DeleteAccessGroup(this, account, groupId)()

    // Tunnels and devices: tunnels, their configuration, and device settings policies
    suspend fun createTunnel(account: Account, request: TunnelCreateRequest): Resource<CloudflareTunnel> =
        CreateTunnel(this, account, request)()

    /**
     * A configuration whose envelope lacks a result becomes Error, even with HTTP success.
     */
    suspend fun getTunnelConfiguration(account: Account, tunnelId: String): Resource<TunnelConfiguration> =
        api.getTunnelConfiguration("Bearer ${account.token}", account.accountId, tunnelId).toResource("获取隧道配置失败")

    /**
     * The Error message comes from the first error in the body, or in errorBody for 4xx responses,
     * before the fallback.
     */
    suspend fun listDevicePolicies(account: Account): Resource<List<DeviceSettingsPolicy>> =
        api.listDevicePolicies("Bearer ${account.token}", account.accountId).toResource("获取设备策略失败")

    /**
     * The returned Resource carries the policy as the API sent it back, not the request that was
     * sent.
     */
    suspend fun updateDevicePolicy(
        account: Account,
        policyId: String,
        request: DeviceSettingsPolicyRequest,
    ): Resource<DeviceSettingsPolicy> =
        api.updateDevicePolicy("Bearer ${account.token}", account.accountId, policyId, request).toResource("更新设备策略失败")

    // Gateway: rules, lists and locations; service tokens
    suspend fun createGatewayRule(account: Account, request: GatewayRuleRequest): Resource<GatewayRule> =
        CreateGatewayRule(this, account, request)()

    /**
     * The whole request is sent for the rule named by ruleId.
     */
    suspend fun updateGatewayRule(account: Account, ruleId: String, request: GatewayRuleRequest): Resource<GatewayRule> =
        api.updateGatewayRule("Bearer ${account.token}", account.accountId, ruleId, request).toResource("更新规则失败")

    /**
     * Items belong to the list named by listId; an empty list is still Success.
     */
    suspend fun getGatewayListItems(account: Account, listId: String): Resource<List<GatewayListItem>> =
        api.getGatewayListItems("Bearer ${account.token}", account.accountId, listId).toResource("获取列表条目失败")

    /**
     * An updated location with a null result comes back as Error with the fallback text.
     */
    suspend fun updateGatewayLocation(
        account: Account,
        locationId: String,
        request: GatewayLocationRequest,
    ): Resource<GatewayLocation> =
        api.updateGatewayLocation("Bearer ${account.token}", account.accountId, locationId, request)
            .toResource("更新位置失败")

    /**
     * The call object gets this repository to reach api, like the other creates.
     */
    suspend fun createServiceToken(account: Account, request: ServiceTokenRequest): Resource<ServiceToken> =
        CreateServiceToken(this, account, request)()
}
