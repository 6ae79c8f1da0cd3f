/*
 * Registers PagesViewModel with Dagger's multibindings. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds the same name to a string set.
 */
package com.talnotec.upworker.feature.pages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PagesViewModel_HiltModules {
  private PagesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match KeyModule's returned string exactly, or the set lists a key the map
     * lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.pages.PagesViewModel")
    public abstract ViewModel binds(PagesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.pages.PagesViewModel";
    }
  }
}
