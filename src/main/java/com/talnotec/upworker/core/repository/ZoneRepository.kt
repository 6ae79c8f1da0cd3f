package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.database.ZoneDao
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.Zone
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/** The zones of each account, fetched from the API and cached in ZoneDao. */
class ZoneRepository @Inject constructor(
    private val api: CloudFlareApi,
    private val zoneDao: ZoneDao,
    private val accountRepository: AccountRepository,
) {
    /**
     * Reads only the cache; fetchZones fills it.
     */
    fun getZones(account: Account): Flow<List<Zone>> = zoneDao.getZonesByAccount(account.id)

    /** Fetches the account's zones into the cache; an account without a zone id takes the first one. */
    suspend fun fetchZones(account: Account): Resource<List<Zone>> = safeApiCall {
        val resource = api.listZones("Bearer ${account.token}", account.accountId).toResource("获取域名失败")
        if (resource is Resource.Success) {
            // Zones are keyed to the local account id, not to Cloudflare's accountId, to match
            // getZonesByAccount.
            val zones = resource.data.map { it.copy(accountId = account.id) }
            // The cache is replaced only on success, so a failed fetch keeps the cached zones.
            zoneDao.replaceZones(account.id, zones)
            // A zone already chosen is kept. Example: an empty zoneId with zones [z1, z2] saves
            // z1.
            if (account.zoneId.isNullOrEmpty() && zones.isNotEmpty()) {
                accountRepository.saveAccount(account.copy(zoneId = zones.first().id))
            }
        }
        // The returned list is the API's, without the local account id applied.
        resource
    }

    /** Makes the zone the account's zone, the one the DNS and route screens work on. */
    suspend fun selectZone(account: Account, zone: Zone) {
        accountRepository.saveAccount(account.copy(zoneId = zone.id))
    }
}
