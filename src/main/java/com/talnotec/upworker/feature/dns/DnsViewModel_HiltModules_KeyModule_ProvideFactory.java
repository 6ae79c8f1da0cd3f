/*
 * Supplies the DNS view model's key string to Dagger. Both get and the static provide delegate to
 * KeyModule.provide and pass its result through checkNotNullFromProvides, which rejects a null.
 */
package com.talnotec.upworker.feature.dns;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DnsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DnsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DnsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this holder class on the first call to create builds the single stateless instance,
   * and every later call shares it.
   */
  private static final class InstanceHolder {
    private static final DnsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DnsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
