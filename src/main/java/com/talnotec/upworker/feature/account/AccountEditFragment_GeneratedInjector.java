package com.talnotec.upworker.feature.account;

/**
 * Hilt entry point that injects dependencies into {@link AccountEditFragment}.
 */
public interface AccountEditFragment_GeneratedInjector {
  /**
   * Called by Hilt when the fragment is attached; the fragment must be an Android entry point.
   */
  void injectAccountEditFragment(AccountEditFragment AccountEditFragment);
}
