/*
 * Supplies the pages view model's key string to Dagger. get and the static provide both defer to
 * KeyModule.provide, with checkNotNullFromProvides rejecting a null result.
 */
package com.talnotec.upworker.feature.pages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PagesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this holder on the first call to create builds the one stateless instance, which every
   * caller then shares.
   */
  private static final class InstanceHolder {
    private static final PagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
