/*
 * Wraps KeyModule's class-name string as a Factory. Create always returns the one shared instance
 * kept in a nested holder class. Both get and the static provide return the string after
 * checkNotNullFromProvides, which throws if the module method returns null.
 */
package com.talnotec.upworker.feature.backup;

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
public final class BackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BackupViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder only when create first reads INSTANCE. This gives a lazily
  // created single instance without explicit locking.
  private static final class InstanceHolder {
    private static final BackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
