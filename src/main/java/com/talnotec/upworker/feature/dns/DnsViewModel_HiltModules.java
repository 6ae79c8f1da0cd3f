/*
 * Registers DnsViewModel with Dagger's multibindings. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.talnotec.upworker.feature.dns;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DnsViewModel_HiltModules {
  private DnsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, or the set would list a key
     * that is missing from the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.dns.DnsViewModel")
    public abstract ViewModel binds(DnsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.dns.DnsViewModel";
    }
  }
}
