package com.talnotec.upworker.feature.d1;

/**
 * Hilt entry point that injects dependencies into {@link D1ManagerFragment}.
 */
public interface D1ManagerFragment_GeneratedInjector {
  /**
   * Called by Hilt when the fragment is attached; the fragment must be an Android entry point.
   */
  void injectD1ManagerFragment(D1ManagerFragment D1ManagerFragment);
}
