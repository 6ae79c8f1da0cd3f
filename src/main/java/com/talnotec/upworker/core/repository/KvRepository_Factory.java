/*
 * Produces a KvRepository backed by the CloudFlareApi. get() resolves the API from the provider
 * and newInstance passes it to the constructor, returning a new repository per call.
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
public final class KvRepository_Factory implements Factory<KvRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  public KvRepository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public KvRepository get() {
    // Nothing is cached here, so sharing depends only on the API provider's scope.
    return newInstance(apiProvider.get());
  }

  public static KvRepository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new KvRepository_Factory(apiProvider);
  }

  public static KvRepository newInstance(CloudFlareApi api) {
    return new KvRepository(api);
  }
}
