/*
 * Gives Dagger the KV view model's key string. get and provide both call KeyModule.provide, and
 * checkNotNullFromProvides turns a null result into an error.
 */
package com.talnotec.upworker.feature.kv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KvViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KvViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(KvViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The first call to create loads this holder, which builds the one stateless instance that all
   * calls then return.
   */
  private static final class InstanceHolder {
    private static final KvViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KvViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
