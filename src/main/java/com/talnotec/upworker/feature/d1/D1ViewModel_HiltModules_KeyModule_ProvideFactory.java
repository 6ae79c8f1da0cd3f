/*
 * Exposes KeyModule's D1ViewModel class-name string as a Factory. Create always returns a single
 * shared instance from the holder class. Get delegates to the static provide, which calls the
 * module and rejects a null result with checkNotNullFromProvides.
 */
package com.talnotec.upworker.feature.d1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class D1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static D1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(D1ViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is loaded only on the first create call, so the JVM builds the instance
  // lazily and exactly once.
  private static final class InstanceHolder {
    private static final D1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new D1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
