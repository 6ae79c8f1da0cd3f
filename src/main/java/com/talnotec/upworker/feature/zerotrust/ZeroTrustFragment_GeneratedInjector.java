/*
 * Declares the Dagger component method that fills a ZeroTrustFragment's injected fields.
 */
package com.talnotec.upworker.feature.zerotrust;

public interface ZeroTrustFragment_GeneratedInjector {
  void injectZeroTrustFragment(ZeroTrustFragment zeroTrustFragment);
}
