/*
 * Declares the one method a component uses to inject a HomeFragment's dependencies.
 */
package com.talnotec.upworker.feature.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
