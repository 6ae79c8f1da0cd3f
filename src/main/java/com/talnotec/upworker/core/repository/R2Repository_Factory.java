/*
 * Builds an R2Repository from two collaborators, the CloudFlareApi and an R2S3Client. get()
 * resolves both providers and passes them positionally to the constructor, and newInstance lets a
 * caller supply both objects directly without providers.
 */
package com.talnotec.upworker.core.repository;

import com.talnotec.upworker.core.network.CloudFlareApi;
import com.talnotec.upworker.core.network.R2S3Client;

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
public final class R2Repository_Factory implements Factory<R2Repository> {
  private final Provider<CloudFlareApi> apiProvider;

  private final Provider<R2S3Client> r2S3ClientProvider;

  public R2Repository_Factory(Provider<CloudFlareApi> apiProvider,
      Provider<R2S3Client> r2S3ClientProvider) {
    this.apiProvider = apiProvider;
    this.r2S3ClientProvider = r2S3ClientProvider;
  }

  @Override
  public R2Repository get() {
    // The API is resolved before the S3 client because Java evaluates arguments left to right; if
    // the API provider throws, the client provider is never called.
    return newInstance(apiProvider.get(), r2S3ClientProvider.get());
  }

  public static R2Repository_Factory create(Provider<CloudFlareApi> apiProvider,
      Provider<R2S3Client> r2S3ClientProvider) {
    return new R2Repository_Factory(apiProvider, r2S3ClientProvider);
  }

  // The parameter order here must match the R2Repository constructor's (API first, client second).
  public static R2Repository newInstance(CloudFlareApi api, R2S3Client r2S3Client) {
    return new R2Repository(api, r2S3Client);
  }
}
