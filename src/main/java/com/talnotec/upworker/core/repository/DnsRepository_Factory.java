/*
 * Builds a DnsRepository whose only collaborator is a CloudFlareApi. The API comes from the stored
 * provider at get() time, and newInstance constructs a separate repository around it.
 */
package com.talnotec.upworker.core.repository;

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
public final class DnsRepository_Factory implements Factory<DnsRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  public DnsRepository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DnsRepository get() {
    // The provider is consulted again on every call rather than cached in this factory.
    return newInstance(apiProvider.get());
  }

  public static DnsRepository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new DnsRepository_Factory(apiProvider);
  }

  public static DnsRepository newInstance(CloudFlareApi api) {
    return new DnsRepository(api);
  }
}
