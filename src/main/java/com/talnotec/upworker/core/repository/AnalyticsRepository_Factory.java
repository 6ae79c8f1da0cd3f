/*
 * Wires an AnalyticsRepository to the CloudFlareApi. get() pulls an API client from the provider
 * and newInstance passes it to the constructor, so each call yields a new repository.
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
public final class AnalyticsRepository_Factory implements Factory<AnalyticsRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  public AnalyticsRepository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // The API is fetched per call, so whether repositories share one client depends on the
    // provider's scope.
    return newInstance(apiProvider.get());
  }

  public static AnalyticsRepository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new AnalyticsRepository_Factory(apiProvider);
  }

  public static AnalyticsRepository newInstance(CloudFlareApi api) {
    return new AnalyticsRepository(api);
  }
}
