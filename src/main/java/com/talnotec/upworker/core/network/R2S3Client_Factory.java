/*
 * Builds an R2S3Client around the LogOkHttpInterceptor that the injected provider returns at get()
 * time, and a new client is created on every call.
 */
package com.talnotec.upworker.core.network;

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
public final class R2S3Client_Factory implements Factory<R2S3Client> {
  private final Provider<LogOkHttpInterceptor> logInterceptorProvider;

  public R2S3Client_Factory(Provider<LogOkHttpInterceptor> logInterceptorProvider) {
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public R2S3Client get() {
    // The interceptor is requested again on every get(), so whether clients share one interceptor
    // depends on how that provider is scoped.
    return newInstance(logInterceptorProvider.get());
  }

  public static R2S3Client_Factory create(Provider<LogOkHttpInterceptor> logInterceptorProvider) {
    return new R2S3Client_Factory(logInterceptorProvider);
  }

  public static R2S3Client newInstance(LogOkHttpInterceptor logInterceptor) {
    return new R2S3Client(logInterceptor);
  }
}
