/*
 * Sets a RouteFragment's dnsRepository and pagesRepository fields from two Dagger providers. The
 * constructor or create stores the providers. injectMembers then calls get on each, DNS first and
 * pages second, and hands the results to the static setters. The setters can also be called alone
 * to set one field.
 */
package com.talnotec.upworker.feature.route;

import com.talnotec.upworker.core.repository.DnsRepository;
import com.talnotec.upworker.core.repository.PagesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteFragment_MembersInjector implements MembersInjector<RouteFragment> {
  private final Provider<DnsRepository> dnsRepositoryProvider;

  private final Provider<PagesRepository> pagesRepositoryProvider;

  public RouteFragment_MembersInjector(Provider<DnsRepository> dnsRepositoryProvider,
      Provider<PagesRepository> pagesRepositoryProvider) {
    this.dnsRepositoryProvider = dnsRepositoryProvider;
    this.pagesRepositoryProvider = pagesRepositoryProvider;
  }

  public static MembersInjector<RouteFragment> create(
      Provider<DnsRepository> dnsRepositoryProvider,
      Provider<PagesRepository> pagesRepositoryProvider) {
    return new RouteFragment_MembersInjector(dnsRepositoryProvider, pagesRepositoryProvider);
  }

  @Override
  public void injectMembers(RouteFragment instance) {
    injectDnsRepository(instance, dnsRepositoryProvider.get());
    injectPagesRepository(instance, pagesRepositoryProvider.get());
  }

  public static void injectDnsRepository(RouteFragment instance, DnsRepository dnsRepository) {
    instance.dnsRepository = dnsRepository;
  }

  public static void injectPagesRepository(RouteFragment instance,
      PagesRepository pagesRepository) {
    instance.pagesRepository = pagesRepository;
  }
}
