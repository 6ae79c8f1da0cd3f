/*
 * Supplies Dagger with the key string from AccessViewModel_HiltModules.KeyModule. create returns a
 * single shared instance held by InstanceHolder, which the JVM initializes on first access.
 * provide throws if the module's method returns null.
 */
package com.talnotec.upworker.feature.zerotrust.access;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccessViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
