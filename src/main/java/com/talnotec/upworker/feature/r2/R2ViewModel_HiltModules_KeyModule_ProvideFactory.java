/*
 * Gives Dagger the R2 view model's key string. get and provide both call KeyModule.provide, and
 * checkNotNullFromProvides turns a null result into an error.
 */
package com.talnotec.upworker.feature.r2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class R2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static R2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(R2ViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The first call to create loads this holder, which builds the single stateless instance
   * returned to every caller.
   */
  private static final class InstanceHolder {
    private static final R2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new R2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
