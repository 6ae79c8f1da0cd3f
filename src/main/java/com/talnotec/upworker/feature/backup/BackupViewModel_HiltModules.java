/*
 * Registers BackupViewModel with Hilt's view-model lookup. BindsModule maps the fully qualified
 * class name to the view-model instance, and KeyModule adds the same name to a set of keys. Both
 * entries use an identical string literal, so a change to one must be matched in the other.
 */
package com.talnotec.upworker.feature.backup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupViewModel_HiltModules {
  private BackupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.backup.BackupViewModel")
    public abstract ViewModel binds(BackupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.backup.BackupViewModel";
    }
  }
}
