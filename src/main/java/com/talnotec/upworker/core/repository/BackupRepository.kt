package com.talnotec.upworker.core.repository

import com.google.gson.Gson
import com.talnotec.upworker.core.database.AccountDao
import com.talnotec.upworker.core.database.R2BackupConfigDao
import com.talnotec.upworker.core.database.WebDavConfigDao
import com.talnotec.upworker.core.database.ZoneDao
import com.talnotec.upworker.core.network.R2S3Client
import com.talnotec.upworker.core.webdav.WebDavClient
import javax.inject.Inject

/** Backs the accounts and their zones up to WebDAV or R2 and restores them. */
class BackupRepository @Inject constructor(
    private val accountDao: AccountDao,
    private val webDavConfigDao: WebDavConfigDao,
    private val r2BackupConfigDao: R2BackupConfigDao,
    private val webDavClient: WebDavClient,
    private val r2S3Client: R2S3Client,
    private val gson: Gson,
    val zoneDao: ZoneDao,
)
