/*
 * Fetches one account's zones as a single snapshot from the zone DAO's flow of results.
 */
package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Zone
import kotlinx.coroutines.flow.first

/**
 * first() suspends until the flow emits, then stops collecting, so later zone changes go unseen.
 */
suspend fun zonesOfAccount(repository: BackupRepository, account: Account): List<Zone> =
    repository.zoneDao.getZonesByAccount(account.id).first()
