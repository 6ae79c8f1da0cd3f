/*
 * Provides a ZeroTrustRepository built on the CloudFlareApi. The API is fetched from the provider
 * each time get() runs, and newInstance wraps it in a new repository.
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
public final class ZeroTrustRepository_Factory implements Factory<ZeroTrustRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  public ZeroTrustRepository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ZeroTrustRepository get() {
    // No result is stored here, so repeated calls give separate repositories that share an API
    // only if its provider is scoped.
    return newInstance(apiProvider.get());
  }

  public static ZeroTrustRepository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new ZeroTrustRepository_Factory(apiProvider);
  }

  public static ZeroTrustRepository newInstance(CloudFlareApi api) {
    return new ZeroTrustRepository(api);
  }
}
