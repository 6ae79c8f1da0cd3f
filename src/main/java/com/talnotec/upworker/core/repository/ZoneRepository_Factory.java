/*
 * Builds a ZoneRepository from three dependencies: a CloudFlareApi, a ZoneDao and an
 * AccountRepository. get() resolves them in that order, left to right, and newInstance forwards
 * them to the constructor. Because AccountRepository is itself injected, any work its provider
 * does to build one happens inside this factory's get().
 */
package com.talnotec.upworker.core.repository;

import com.talnotec.upworker.core.database.ZoneDao;
import com.talnotec.upworker.core.network.CloudFlareApi;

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
public final class ZoneRepository_Factory implements Factory<ZoneRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  // Holds a provider of the repository rather than an AccountDao, so ZoneRepository reaches
  // account data through AccountRepository's methods.
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ZoneRepository_Factory(Provider<CloudFlareApi> apiProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ZoneRepository get() {
    // Each get() calls all three providers once; if the AccountRepository provider is unscoped,
    // every ZoneRepository receives its own AccountRepository.
    return newInstance(apiProvider.get(), zoneDaoProvider.get(), accountRepositoryProvider.get());
  }

  public static ZoneRepository_Factory create(Provider<CloudFlareApi> apiProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ZoneRepository_Factory(apiProvider, zoneDaoProvider, accountRepositoryProvider);
  }

  public static ZoneRepository newInstance(CloudFlareApi api, ZoneDao zoneDao,
      AccountRepository accountRepository) {
    // Argument order must stay api, zoneDao, accountRepository to match the ZoneRepository
    // constructor.
    return new ZoneRepository(api, zoneDao, accountRepository);
  }
}
