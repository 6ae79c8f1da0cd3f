/*
 * Registers R2ViewModel with Dagger's multibindings. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.talnotec.upworker.feature.r2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class R2ViewModel_HiltModules {
  private R2ViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to KeyModule's string, or the key set names an entry the map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.r2.R2ViewModel")
    public abstract ViewModel binds(R2ViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.r2.R2ViewModel";
    }
  }
}
