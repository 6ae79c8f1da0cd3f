/*
 * Assembles a BackupRepository from seven dependencies: the account, zone, WebDAV-config and
 * R2-backup-config DAOs, a WebDavClient, an R2S3Client and a Gson. The constructor and create()
 * only store providers, and every dependency is resolved when get() runs. get() then hands the
 * resolved objects to newInstance, which forwards them to the repository constructor in the same
 * parameter order, with ZoneDao last. All seven parameter types differ, so if two arguments are
 * swapped the code fails to compile instead of being wired wrongly.
 */
package com.talnotec.upworker.core.repository;

import com.google.gson.Gson;
import com.talnotec.upworker.core.database.AccountDao;
import com.talnotec.upworker.core.database.R2BackupConfigDao;
import com.talnotec.upworker.core.database.WebDavConfigDao;
import com.talnotec.upworker.core.database.ZoneDao;
import com.talnotec.upworker.core.network.R2S3Client;
import com.talnotec.upworker.core.webdav.WebDavClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BackupRepository_Factory implements Factory<BackupRepository> {
  // Storing providers instead of instances defers all lookups until get(), so building this
  // factory has no side effects on the DAOs or clients.
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WebDavConfigDao> webDavConfigDaoProvider;

  private final Provider<R2BackupConfigDao> r2BackupConfigDaoProvider;

  private final Provider<WebDavClient> webDavClientProvider;

  private final Provider<R2S3Client> r2S3ClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  public BackupRepository_Factory(Provider<AccountDao> accountDaoProvider,
      Provider<WebDavConfigDao> webDavConfigDaoProvider,
      Provider<R2BackupConfigDao> r2BackupConfigDaoProvider,
      Provider<WebDavClient> webDavClientProvider, Provider<R2S3Client> r2S3ClientProvider,
      Provider<Gson> gsonProvider, Provider<ZoneDao> zoneDaoProvider) {
    this.accountDaoProvider = accountDaoProvider;
    this.webDavConfigDaoProvider = webDavConfigDaoProvider;
    this.r2BackupConfigDaoProvider = r2BackupConfigDaoProvider;
    this.webDavClientProvider = webDavClientProvider;
    this.r2S3ClientProvider = r2S3ClientProvider;
    this.gsonProvider = gsonProvider;
    this.zoneDaoProvider = zoneDaoProvider;
  }

  @Override
  public BackupRepository get() {
    // Java evaluates these arguments left to right, so the providers are called in order from
    // accountDao to zoneDao, once each per get(). If any provider throws, construction stops and
    // the BackupRepository constructor never runs.
    return newInstance(accountDaoProvider.get(), webDavConfigDaoProvider.get(), r2BackupConfigDaoProvider.get(), webDavClientProvider.get(), r2S3ClientProvider.get(), gsonProvider.get(), zoneDaoProvider.get());
  }

  public static BackupRepository_Factory create(Provider<AccountDao> accountDaoProvider,
      Provider<WebDavConfigDao> webDavConfigDaoProvider,
      Provider<R2BackupConfigDao> r2BackupConfigDaoProvider,
      Provider<WebDavClient> webDavClientProvider, Provider<R2S3Client> r2S3ClientProvider,
      Provider<Gson> gsonProvider, Provider<ZoneDao> zoneDaoProvider) {
    // Only wraps the providers; nothing is resolved here.
    return new BackupRepository_Factory(accountDaoProvider, webDavConfigDaoProvider, r2BackupConfigDaoProvider, webDavClientProvider, r2S3ClientProvider, gsonProvider, zoneDaoProvider);
  }

  public static BackupRepository newInstance(AccountDao accountDao,
      WebDavConfigDao webDavConfigDao, R2BackupConfigDao r2BackupConfigDao,
      WebDavClient webDavClient, R2S3Client r2S3Client, Gson gson, ZoneDao zoneDao) {
    // Argument order must match the BackupRepository constructor exactly, because this is the only
    // place the seven dependencies meet.
    return new BackupRepository(accountDao, webDavConfigDao, r2BackupConfigDao, webDavClient, r2S3Client, gson, zoneDao);
  }
}
