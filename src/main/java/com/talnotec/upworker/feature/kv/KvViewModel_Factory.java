/*
 * Builds KvViewModel instances for Dagger. get takes a KvRepository from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.talnotec.upworker.feature.kv;

import com.talnotec.upworker.core.repository.KvRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KvViewModel_Factory implements Factory<KvViewModel> {
  private final Provider<KvRepository> kvRepositoryProvider;

  public KvViewModel_Factory(Provider<KvRepository> kvRepositoryProvider) {
    this.kvRepositoryProvider = kvRepositoryProvider;
  }

  @Override
  public KvViewModel get() {
    // A repository is requested on every call, so any sharing between view models comes from the
    // provider's scope.
    return newInstance(kvRepositoryProvider.get());
  }

  public static KvViewModel_Factory create(Provider<KvRepository> kvRepositoryProvider) {
    return new KvViewModel_Factory(kvRepositoryProvider);
  }

  public static KvViewModel newInstance(KvRepository kvRepository) {
    return new KvViewModel(kvRepository);
  }
}
