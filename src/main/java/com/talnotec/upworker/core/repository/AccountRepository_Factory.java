/*
 * Creates an AccountRepository from an AccountDao that is resolved at once and a BackupRepository
 * held behind a Dagger Lazy. Because of the Lazy, no BackupRepository is built while the
 * AccountRepository is constructed; one is built only when the repository first calls get() on it.
 */
package com.talnotec.upworker.core.repository;

import com.talnotec.upworker.core.database.AccountDao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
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
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountDao> accountDaoProvider;

  // Holds a plain Provider despite its name; get() wraps it in a Lazy for each new repository.
  private final Provider<BackupRepository> backupRepositoryLazyProvider;

  public AccountRepository_Factory(Provider<AccountDao> accountDaoProvider,
      Provider<BackupRepository> backupRepositoryLazyProvider) {
    this.accountDaoProvider = accountDaoProvider;
    this.backupRepositoryLazyProvider = backupRepositoryLazyProvider;
  }

  @Override
  public AccountRepository get() {
    // DoubleCheck.lazy makes the first get() on the Lazy call the provider and later calls return
    // that same instance; each AccountRepository gets its own Lazy, so two repositories can still
    // see different BackupRepository objects.
    return newInstance(accountDaoProvider.get(), DoubleCheck.lazy(backupRepositoryLazyProvider));
  }

  public static AccountRepository_Factory create(Provider<AccountDao> accountDaoProvider,
      Provider<BackupRepository> backupRepositoryLazyProvider) {
    return new AccountRepository_Factory(accountDaoProvider, backupRepositoryLazyProvider);
  }

  public static AccountRepository newInstance(AccountDao accountDao,
      Lazy<BackupRepository> backupRepositoryLazy) {
    return new AccountRepository(accountDao, backupRepositoryLazy);
  }
}
