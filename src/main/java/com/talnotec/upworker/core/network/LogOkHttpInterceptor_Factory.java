/*
 * Supplies LogOkHttpInterceptor to Dagger with no dependencies: create() always returns one shared
 * factory, while each get() builds a new interceptor through newInstance().
 */
package com.talnotec.upworker.core.network;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LogOkHttpInterceptor_Factory implements Factory<LogOkHttpInterceptor> {
  @Override
  public LogOkHttpInterceptor get() {
    return newInstance();
  }

  public static LogOkHttpInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogOkHttpInterceptor newInstance() {
    return new LogOkHttpInterceptor();
  }

  // The JVM initializes INSTANCE only when create() first touches this holder class, so the
  // factory is built lazily and only once.
  private static final class InstanceHolder {
    private static final LogOkHttpInterceptor_Factory INSTANCE = new LogOkHttpInterceptor_Factory();
  }
}
