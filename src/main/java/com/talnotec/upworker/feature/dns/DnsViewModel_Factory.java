/*
 * Builds DnsViewModel instances for Dagger. get pulls a DnsRepository from the stored provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.talnotec.upworker.feature.dns;

import com.talnotec.upworker.core.repository.DnsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DnsViewModel_Factory implements Factory<DnsViewModel> {
  private final Provider<DnsRepository> dnsRepositoryProvider;

  public DnsViewModel_Factory(Provider<DnsRepository> dnsRepositoryProvider) {
    this.dnsRepositoryProvider = dnsRepositoryProvider;
  }

  @Override
  public DnsViewModel get() {
    // The repository is fetched on every call. Whether two view models share one repository
    // therefore depends on the provider's scope, not on this class.
    return newInstance(dnsRepositoryProvider.get());
  }

  public static DnsViewModel_Factory create(Provider<DnsRepository> dnsRepositoryProvider) {
    return new DnsViewModel_Factory(dnsRepositoryProvider);
  }

  public static DnsViewModel newInstance(DnsRepository dnsRepository) {
    return new DnsViewModel(dnsRepository);
  }
}
