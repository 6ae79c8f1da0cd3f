package com.talnotec.upworker.core.repository

import com.google.gson.Gson
import com.talnotec.upworker.core.database.AccountDao
import com.talnotec.upworker.core.database.R2BackupConfigDao
import com.talnotec.upworker.core.database.WebDavConfigDao
import com.talnotec.upworker.core.database.ZoneDao
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.BackupData
import com.talnotec.upworker.core.model.R2BackupConfig
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WebDavConfig
import com.talnotec.upworker.core.model.Zone
import com.talnotec.upworker.core.network.R2S3Client
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.webdav.WebDavClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Backs the accounts and their zones up to WebDAV or R2 as one JSON file named with its time, lists
 * those files, restores one and deletes one. Each storage works with its saved settings.
 */
class BackupRepository @Inject constructor(
    private val accountDao: AccountDao,
    private val webDavConfigDao: WebDavConfigDao,
    private val r2BackupConfigDao: R2BackupConfigDao,
    private val webDavClient: WebDavClient,
    private val r2S3Client: R2S3Client,
    private val gson: Gson,
    val zoneDao: ZoneDao,
) {
    /**
     * Selects which saved settings and which client a call uses; every public call takes one.
     */
    enum class Storage { WEBDAV, R2 }

    /** Auto-backups run here, so that the account change that starts one does not wait for it. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val webDavConfig: Flow<WebDavConfig?> = webDavConfigDao.getConfig()

    val r2Config: Flow<R2BackupConfig?> = r2BackupConfigDao.getConfig()

    suspend fun saveWebDavConfig(config: WebDavConfig) = webDavConfigDao.saveConfig(config)

    suspend fun saveR2Config(config: R2BackupConfig) = r2BackupConfigDao.saveConfig(config)

    suspend fun testWebDav(config: WebDavConfig): Resource<Unit> = safeApiCall {
        Resource.Success(webDavClient.testConnection(config))
    }

    /** Writes a new backup file; returns its name. */
    suspend fun backup(storage: Storage): Resource<String> = safeApiCall {
        // The name carries the time to the second, formatted in the device's default time zone.
        // Two backups in the same second get the same name.
        val name = fileName(System.currentTimeMillis())
        when (storage) {
            Storage.WEBDAV -> webDavClient.upload(webDav(), name, backupJson { zonesOfAccount(this, it) })
            // The R2 object key is the trimmed backup path joined to the bare name, and the object
            // is stored as application/json.
            Storage.R2 -> r2 { account, config ->
                r2S3Client.putObject(account, config.bucketName, key(config, name), backupJson { zonesOfAccount(this, it) }, "application/json")
            }
        }
        // Only the bare name is returned, never the R2 key. It goes back to restore and delete
        // unchanged, and those calls rebuild the key.
        Resource.Success(name)
    }

    /** The backup files in the storage's backup path, newest first. */
    suspend fun listBackups(storage: Storage): Resource<List<String>> = safeApiCall {
        val names = when (storage) {
            Storage.WEBDAV -> webDavClient.listFiles(webDav())
            Storage.R2 -> r2 { account, config ->
                val prefix = key(config, "")
                // The prefix is "path/", or empty when no path is set. For example, backupPath
                // "/bk/" gives prefix "bk/", and the key "bk/upworker_backup_x.json" becomes
                // "upworker_backup_x.json". Keys in deeper folders still hold a '/' and are
                // dropped.
                r2S3Client.listObjects(account, config.bucketName, prefix).map { it.key.removePrefix(prefix) }.filter { '/' !in it }
            }
        }
        // Names that do not parse as backup names are dropped. The time part is fixed width, so
        // descending string order is newest first.
        Resource.Success(names.filter { timeOf(it) != null }.sortedDescending())
    }

    /** Puts back the accounts and zones of the file in place of the present ones; returns how many accounts. */
    suspend fun restore(storage: Storage, name: String): Resource<Int> = safeApiCall {
        val bytes = when (storage) {
            Storage.WEBDAV -> webDavClient.download(webDav(), name)
            Storage.R2 -> r2 { account, config -> r2S3Client.getObject(account, config.bucketName, key(config, name)) }
        }
        // Kotlin's String(bytes) decodes UTF-8, the same charset toByteArray used when writing.
        val data = gson.fromJson(String(bytes), BackupData::class.java)
        // Accounts are replaced before the zones go in. If inserting the zones throws, the new
        // accounts are already stored.
        accountDao.replaceAllAccounts(data.accounts)
        zoneDao.insertZones(data.zones)
        // Only the accounts in the file are counted; the zones are not.
        Resource.Success(data.accounts.size)
    }

    suspend fun delete(storage: Storage, name: String): Resource<Unit> = safeApiCall {
        when (storage) {
            Storage.WEBDAV -> webDavClient.delete(webDav(), name)
            Storage.R2 -> r2 { account, config -> r2S3Client.deleteObject(account, config.bucketName, key(config, name)) }
        }
        Resource.Success(Unit)
    }

    /** After a change to the accounts: a new backup to each storage whose auto-backup is on. */
    fun autoBackup() {
        scope.launch {
            // Each storage reads its latest saved settings once. WebDAV runs to the end before R2
            // starts.
            if (webDavConfig.first()?.autoBackup == true) backup(Storage.WEBDAV).also { Timber.i("WebDAV auto-backup: $it") }
            if (r2Config.first()?.autoBackup == true) backup(Storage.R2).also { Timber.i("R2 auto-backup: $it") }
        }
    }

    private suspend fun backupJson(zonesOf: suspend (Account) -> List<Zone>): ByteArray {
        // first() takes the account list as it is now, not a live stream.
        val accounts = accountDao.getAllAccounts().first()
        // This timestamp is taken apart from the one in the file name, so the two can differ
        // slightly.
        return gson.toJson(BackupData(System.currentTimeMillis(), accounts, accounts.flatMap { zonesOf(it) })).toByteArray()
    }

    /**
     * Throws IllegalStateException when no WebDAV settings are saved.
     */
    private suspend fun webDav() = webDavConfig.first() ?: error("请先保存 WebDAV 配置")

    /** Runs [block] with the R2 settings and the account whose R2 key they use. */
    private suspend fun <T> r2(block: suspend (Account, R2BackupConfig) -> T): T {
        val config = r2Config.first() ?: error("请先保存 R2 配置")
        // The R2 settings name an account whose key signs the requests. If that account was
        // deleted, every R2 call throws here.
        val account = accountDao.getAccountById(config.accountId) ?: error("R2 备份所用的账号已不存在")
        return block(account, config)
    }

    /**
     * Slashes are trimmed at both ends. "/a/b/" with "x.json" gives "a/b/x.json"; an empty or "/"
     * path gives "x.json".
     */
    private fun key(config: R2BackupConfig, name: String) =
        config.backupPath.trim('/').let { if (it.isEmpty()) name else "$it/$name" }

    companion object {
        private const val PREFIX = "upworker_backup_"
        private const val SUFFIX = ".json"
        private const val TIME = "yyyyMMdd_HHmmss"

        /**
         * Locale.US keeps the digits ASCII whatever the device locale, so timeOf can parse the
         * name back.
         */
        fun fileName(time: Long) = PREFIX + SimpleDateFormat(TIME, Locale.US).format(Date(time)) + SUFFIX

        /** The time in a backup file's name, or null for a file of another name. */
        fun timeOf(name: String): Date? =
            if (!name.startsWith(PREFIX) || !name.endsWith(SUFFIX)) null
            else runCatching { SimpleDateFormat(TIME, Locale.US).parse(name.removePrefix(PREFIX).removeSuffix(SUFFIX)) }.getOrNull()
    }
}
