/*
 * Declares the one method a component uses to inject a DnsFragment's dependencies.
 */
package com.talnotec.upworker.feature.dns;

public interface DnsFragment_GeneratedInjector {
  void injectDnsFragment(DnsFragment dnsFragment);
}
