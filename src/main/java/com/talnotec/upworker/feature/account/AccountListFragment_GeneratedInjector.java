package com.talnotec.upworker.feature.account;

/**
 * Hilt entry point that injects dependencies into {@link AccountListFragment}.
 */
public interface AccountListFragment_GeneratedInjector {
  /**
   * Called by Hilt when the fragment is attached; the fragment must be an Android entry point.
   */
  void injectAccountListFragment(AccountListFragment AccountListFragment);
}
