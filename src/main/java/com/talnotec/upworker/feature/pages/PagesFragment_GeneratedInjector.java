/*
 * Declares the one method a component uses to inject a PagesFragment's dependencies.
 */
package com.talnotec.upworker.feature.pages;

public interface PagesFragment_GeneratedInjector {
  void injectPagesFragment(PagesFragment pagesFragment);
}
