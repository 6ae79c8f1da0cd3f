/*
 * Constructs a WorkerRepository from a CloudFlareApi and a Gson instance. get() resolves the API
 * first and then Gson from their providers, and newInstance passes the pair to the constructor,
 * building a new repository on every call.
 */
package com.talnotec.upworker.core.repository;

import com.google.gson.Gson;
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
public final class WorkerRepository_Factory implements Factory<WorkerRepository> {
  private final Provider<CloudFlareApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public WorkerRepository_Factory(Provider<CloudFlareApi> apiProvider,
      Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WorkerRepository get() {
    // Both providers are called once per get(); this factory keeps neither result.
    return newInstance(apiProvider.get(), gsonProvider.get());
  }

  public static WorkerRepository_Factory create(Provider<CloudFlareApi> apiProvider,
      Provider<Gson> gsonProvider) {
    return new WorkerRepository_Factory(apiProvider, gsonProvider);
  }

  // Static entry for callers that already hold an API client and a Gson and do not need providers.
  public static WorkerRepository newInstance(CloudFlareApi api, Gson gson) {
    return new WorkerRepository(api, gson);
  }
}
