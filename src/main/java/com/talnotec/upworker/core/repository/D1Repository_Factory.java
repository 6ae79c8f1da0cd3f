/*
 * Creates a D1Repository whose sole dependency is the CloudFlareApi. The API is taken from the
 * provider on each get(), and newInstance builds a new repository around it.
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
public final class D1Repository_Factory implements Factory<D1Repository> {
  private final Provider<CloudFlareApi> apiProvider;

  public D1Repository_Factory(Provider<CloudFlareApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public D1Repository get() {
    // One provider lookup per call, so every get() returns a new repository.
    return newInstance(apiProvider.get());
  }

  public static D1Repository_Factory create(Provider<CloudFlareApi> apiProvider) {
    return new D1Repository_Factory(apiProvider);
  }

  public static D1Repository newInstance(CloudFlareApi api) {
    return new D1Repository(api);
  }
}
