/*
 * Declares the Dagger component method that fills an AccessDetailFragment's injected fields.
 */
package com.talnotec.upworker.feature.zerotrust.access;

public interface AccessDetailFragment_GeneratedInjector {
  void injectAccessDetailFragment(AccessDetailFragment accessDetailFragment);
}
