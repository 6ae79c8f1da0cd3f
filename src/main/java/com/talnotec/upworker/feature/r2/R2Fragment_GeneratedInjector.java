/*
 * Declares the one method a component uses to inject an R2Fragment's dependencies.
 */
package com.talnotec.upworker.feature.r2;

public interface R2Fragment_GeneratedInjector {
  void injectR2Fragment(R2Fragment r2Fragment);
}
