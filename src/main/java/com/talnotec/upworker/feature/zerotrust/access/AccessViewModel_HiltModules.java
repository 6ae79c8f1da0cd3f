/*
 * Registers AccessViewModel with Dagger multibindings. KeyModule contributes the view model's
 * fully qualified class name to a string set, and BindsModule binds the view model into a map of
 * ViewModel under that same name.
 */
package com.talnotec.upworker.feature.zerotrust.access;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccessViewModel_HiltModules {
  private AccessViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.zerotrust.access.AccessViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string from KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.zerotrust.access.AccessViewModel")
    public abstract ViewModel binds(AccessViewModel vm);
  }
}
