/*
 * Builds AccessViewModel instances for Dagger from one ZeroTrustRepository provider. Each get call
 * takes a repository from the provider and passes it to newInstance, which constructs a fresh view
 * model. create is the static entry point that wraps the provider.
 */
package com.talnotec.upworker.feature.zerotrust.access;

import com.talnotec.upworker.core.repository.ZeroTrustRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessViewModel_Factory implements Factory<AccessViewModel> {
  private final Provider<ZeroTrustRepository> zeroTrustRepositoryProvider;

  public AccessViewModel_Factory(Provider<ZeroTrustRepository> zeroTrustRepositoryProvider) {
    this.zeroTrustRepositoryProvider = zeroTrustRepositoryProvider;
  }

  @Override
  public AccessViewModel get() {
    return newInstance(zeroTrustRepositoryProvider.get());
  }

  public static AccessViewModel_Factory create(
      Provider<ZeroTrustRepository> zeroTrustRepositoryProvider) {
    return new AccessViewModel_Factory(zeroTrustRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from a repository they already hold.
   */
  public static AccessViewModel newInstance(ZeroTrustRepository zeroTrustRepository) {
    return new AccessViewModel(zeroTrustRepository);
  }
}
