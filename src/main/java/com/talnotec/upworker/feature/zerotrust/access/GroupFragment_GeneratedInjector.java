/*
 * Declares the Dagger component method that fills a GroupFragment's injected fields.
 */
package com.talnotec.upworker.feature.zerotrust.access;

public interface GroupFragment_GeneratedInjector {
  void injectGroupFragment(GroupFragment groupFragment);
}
