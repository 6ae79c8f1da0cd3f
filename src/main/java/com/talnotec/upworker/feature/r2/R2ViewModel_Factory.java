/*
 * Builds R2ViewModel instances for Dagger. get takes an R2Repository from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.talnotec.upworker.feature.r2;

import com.talnotec.upworker.core.repository.R2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class R2ViewModel_Factory implements Factory<R2ViewModel> {
  private final Provider<R2Repository> r2RepositoryProvider;

  public R2ViewModel_Factory(Provider<R2Repository> r2RepositoryProvider) {
    this.r2RepositoryProvider = r2RepositoryProvider;
  }

  @Override
  public R2ViewModel get() {
    // A repository is fetched on each call, so any sharing between view models comes from the
    // provider's scope.
    return newInstance(r2RepositoryProvider.get());
  }

  public static R2ViewModel_Factory create(Provider<R2Repository> r2RepositoryProvider) {
    return new R2ViewModel_Factory(r2RepositoryProvider);
  }

  public static R2ViewModel newInstance(R2Repository r2Repository) {
    return new R2ViewModel(r2Repository);
  }
}
