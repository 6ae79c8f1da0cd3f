/*
 * Supplies a PagesRepository that depends only on a CloudFlareApi. get() resolves the API through
 * the provider, and newInstance builds a new repository from that instance.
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
public final class PagesRepository_Factory implements Factory<PagesRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  public PagesRepository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PagesRepository get() {
    // Each call performs one provider lookup and one construction, with no caching in this
    // factory.
    return newInstance(apiProvider.get());
  }

  public static PagesRepository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new PagesRepository_Factory(apiProvider);
  }

  public static PagesRepository newInstance(CloudFlareApi api) {
    return new PagesRepository(api);
  }
}
