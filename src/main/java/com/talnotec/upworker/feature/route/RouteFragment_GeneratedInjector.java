/*
 * Declares the Dagger component method that fills a RouteFragment's injected fields.
 */
package com.talnotec.upworker.feature.route;

public interface RouteFragment_GeneratedInjector {
  void injectRouteFragment(RouteFragment routeFragment);
}
