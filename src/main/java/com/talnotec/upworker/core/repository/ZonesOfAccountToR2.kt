package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Zone
import kotlinx.coroutines.flow.first

/**
 * Returns a single snapshot from the first flow emission; zones added or removed later are not
 * picked up.
 */
suspend fun zonesOfAccountToR2(repository: BackupRepository, account: Account): List<Zone> =
    repository.zoneDao.getZonesByAccount(account.id).first()
