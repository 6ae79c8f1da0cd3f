/*
 * Resolves a CloudFlareApi by taking a Retrofit from the injected provider on each get() and
 * passing it to NetworkModule's provider method. The static provideCloudFlareApi skips the
 * provider when the caller already holds a Retrofit.
 */
package com.talnotec.upworker.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NetworkModule_ProvideCloudFlareApiFactory implements Factory<CloudFlareApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCloudFlareApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudFlareApi get() {
    return provideCloudFlareApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCloudFlareApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCloudFlareApiFactory(retrofitProvider);
  }

  public static CloudFlareApi provideCloudFlareApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null API.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCloudFlareApi(retrofit));
  }
}
