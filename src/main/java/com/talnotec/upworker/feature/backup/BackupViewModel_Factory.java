/*
 * Supplies BackupViewModel instances to the dependency graph. Create wraps three providers:
 * backup, account and R2 repositories. Each get call takes one value from every provider, in that
 * order, and passes them to newInstance. NewInstance calls the constructor and can also be used
 * directly when the repositories are already at hand.
 */
package com.talnotec.upworker.feature.backup;

import com.talnotec.upworker.core.repository.AccountRepository;
import com.talnotec.upworker.core.repository.BackupRepository;
import com.talnotec.upworker.core.repository.R2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds {@link BackupViewModel} from its repository providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<BackupRepository> backupRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<R2Repository> r2RepositoryProvider;

  // Only stores the providers and calls none of them, so no repository is resolved until get runs.
  public BackupViewModel_Factory(Provider<BackupRepository> backupRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<R2Repository> r2RepositoryProvider) {
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.r2RepositoryProvider = r2RepositoryProvider;
  }

  @Override
  public BackupViewModel get() {
    // Each call asks every provider again and builds a new view model. The argument order matches
    // the parameters of newInstance: backup, then account, then R2.
    return newInstance(backupRepositoryProvider.get(), accountRepositoryProvider.get(), r2RepositoryProvider.get());
  }

  public static BackupViewModel_Factory create(
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<R2Repository> r2RepositoryProvider) {
    return new BackupViewModel_Factory(backupRepositoryProvider, accountRepositoryProvider, r2RepositoryProvider);
  }

  public static BackupViewModel newInstance(BackupRepository backupRepository,
      AccountRepository accountRepository, R2Repository r2Repository) {
    return new BackupViewModel(backupRepository, accountRepository, r2Repository);
  }
}
