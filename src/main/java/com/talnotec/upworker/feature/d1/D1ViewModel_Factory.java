/*
 * Supplies D1ViewModel instances to the dependency graph. Create wraps the one D1 repository
 * provider, and each get call takes a repository from it and passes it to newInstance. NewInstance
 * calls the constructor and can be used directly with an existing repository.
 */
package com.talnotec.upworker.feature.d1;

import com.talnotec.upworker.core.repository.D1Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds {@link D1ViewModel} from its repository provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class D1ViewModel_Factory implements Factory<D1ViewModel> {
  private final Provider<D1Repository> d1RepositoryProvider;

  public D1ViewModel_Factory(Provider<D1Repository> d1RepositoryProvider) {
    this.d1RepositoryProvider = d1RepositoryProvider;
  }

  @Override
  public D1ViewModel get() {
    // The provider is asked again on every call, so each get returns a new view model.
    return newInstance(d1RepositoryProvider.get());
  }

  public static D1ViewModel_Factory create(Provider<D1Repository> d1RepositoryProvider) {
    return new D1ViewModel_Factory(d1RepositoryProvider);
  }

  public static D1ViewModel newInstance(D1Repository d1Repository) {
    return new D1ViewModel(d1Repository);
  }
}
