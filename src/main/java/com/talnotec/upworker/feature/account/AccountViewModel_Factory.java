/*
 * Supplies AccountViewModel instances to the dependency graph. Create wraps the account and zone
 * repository providers. Each get call takes a value from both providers and passes them to
 * newInstance, which calls the constructor. Code that already holds both repositories can call
 * newInstance directly.
 */
package com.talnotec.upworker.feature.account;

import com.talnotec.upworker.core.repository.AccountRepository;
import com.talnotec.upworker.core.repository.ZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds {@link AccountViewModel} from its repository providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ZoneRepository> zoneRepositoryProvider;

  public AccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // The providers are queried on every call rather than once at construction. Each get therefore
    // builds a new view model, and whether the repositories are shared depends on how the
    // providers are scoped.
    return newInstance(accountRepositoryProvider.get(), zoneRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider) {
    return new AccountViewModel_Factory(accountRepositoryProvider, zoneRepositoryProvider);
  }

  public static AccountViewModel newInstance(AccountRepository accountRepository,
      ZoneRepository zoneRepository) {
    return new AccountViewModel(accountRepository, zoneRepository);
  }
}
