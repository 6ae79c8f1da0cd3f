/*
 * Loads the connections of one tunnel, identified by tunnelId within the account, and wraps them
 * in a Resource.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TunnelConnection
import com.talnotec.upworker.core.util.errorMessage
import timber.log.Timber

internal suspend fun ZeroTrustRepository.listTunnelConnectionsResource(
    account: Account,
    tunnelId: String
): Resource<List<TunnelConnection>> {
    // Unlike the account-wide list calls, this request also passes tunnelId after the account id.
    val response = api.listTunnelConnections(
        "Bearer ${account.token}",
        account.accountId,
        tunnelId
    )
    return if (response.isSuccessful && response.body()?.success == true) {
        val connections = response.body()?.result ?: emptyList()
        // Logging tunnelId keeps the counts for different tunnels distinguishable.
        Timber.d("Loaded ${connections.size} connections for tunnel $tunnelId")
        Resource.Success(connections)
    } else {
        Resource.Error(
            response.errorMessage("Failed to list connections")
        )
    }
}
