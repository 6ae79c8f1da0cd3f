/*
 * Keeps the account's tunnel list for the tunnels screen and maps the screen's tunnel actions onto
 * ZeroTrustRepository calls. reload fills the private flow through fetch, and the screen reads it
 * only through the read-only tunnels view. Create, delete and configuration save run through act
 * with a fixed success message. connections and configuration are suspending reads through
 * request, and their result goes back to the caller instead of into a flow here.
 */
package com.talnotec.upworker.feature.zerotrust.tunnel

import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.TunnelConfig
import com.talnotec.upworker.core.model.TunnelConfigurationRequest
import com.talnotec.upworker.core.model.TunnelCreateRequest
import com.talnotec.upworker.core.repository.ZeroTrustRepository
import com.talnotec.upworker.core.repository.deleteTunnel
import com.talnotec.upworker.core.repository.listTunnelConnectionsResource
import com.talnotec.upworker.core.repository.listTunnels
import com.talnotec.upworker.core.repository.updateTunnelConfiguration
import com.talnotec.upworker.feature.zerotrust.ZeroTrustScreenViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The account's tunnels; the detail and configuration dialogs read a tunnel's connections and configuration. */
class TunnelsViewModel(zeroTrustRepository: ZeroTrustRepository) : ZeroTrustScreenViewModel(zeroTrustRepository) {
    /**
     * Starts as UiState.Empty until the first reload replaces it.
     */
    private val _tunnels = MutableStateFlow<UiState<List<CloudflareTunnel>>>(UiState.Empty)
    val tunnels = _tunnels.asStateFlow()

    override suspend fun reload(account: Account) = _tunnels.fetch { listTunnels(account) }

    /**
     * name and configSrc go into TunnelCreateRequest as given, with no check here.
     */
    fun create(name: String, configSrc: String) = act("隧道已创建") { createTunnel(it, TunnelCreateRequest(name, configSrc)) }

    fun delete(tunnelId: String) = act("隧道已删除") { deleteTunnel(it, tunnelId) }

    fun saveConfiguration(tunnelId: String, config: TunnelConfig) =
        act("隧道配置已保存") { updateTunnelConfiguration(it, tunnelId, TunnelConfigurationRequest(config)) }

    suspend fun connections(tunnelId: String) = request { listTunnelConnectionsResource(it, tunnelId) }

    suspend fun configuration(tunnelId: String) = request { getTunnelConfiguration(it, tunnelId) }
}
