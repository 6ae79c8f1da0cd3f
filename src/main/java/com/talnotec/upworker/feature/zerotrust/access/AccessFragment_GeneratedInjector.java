/*
 * Declares the Dagger component method that fills an AccessFragment's injected fields.
 */
package com.talnotec.upworker.feature.zerotrust.access;

public interface AccessFragment_GeneratedInjector {
  void injectAccessFragment(AccessFragment accessFragment);
}
