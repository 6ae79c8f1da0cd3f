/*
 * Declares the one method a component uses to inject a KvFragment's dependencies.
 */
package com.talnotec.upworker.feature.kv;

public interface KvFragment_GeneratedInjector {
  void injectKvFragment(KvFragment kvFragment);
}
