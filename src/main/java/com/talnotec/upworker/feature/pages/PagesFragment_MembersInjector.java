/*
 * Fills the three repository fields of a PagesFragment. injectMembers takes one KvRepository, one
 * R2Repository and one D1Repository from the stored providers. It assigns each through a static
 * setter that writes the field directly.
 */
package com.talnotec.upworker.feature.pages;

import com.talnotec.upworker.core.repository.D1Repository;
import com.talnotec.upworker.core.repository.KvRepository;
import com.talnotec.upworker.core.repository.R2Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagesFragment_MembersInjector implements MembersInjector<PagesFragment> {
  private final Provider<KvRepository> kvRepositoryProvider;

  private final Provider<R2Repository> r2RepositoryProvider;

  private final Provider<D1Repository> d1RepositoryProvider;

  public PagesFragment_MembersInjector(Provider<KvRepository> kvRepositoryProvider,
      Provider<R2Repository> r2RepositoryProvider,
      Provider<D1Repository> d1RepositoryProvider) {
    this.kvRepositoryProvider = kvRepositoryProvider;
    this.r2RepositoryProvider = r2RepositoryProvider;
    this.d1RepositoryProvider = d1RepositoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers never depend on this class.
   */
  public static MembersInjector<PagesFragment> create(
      Provider<KvRepository> kvRepositoryProvider, Provider<R2Repository> r2RepositoryProvider,
      Provider<D1Repository> d1RepositoryProvider) {
    return new PagesFragment_MembersInjector(kvRepositoryProvider, r2RepositoryProvider, d1RepositoryProvider);
  }

  @Override
  public void injectMembers(PagesFragment instance) {
    // Each provider is asked once per fragment, in the order KV, R2, D1. If one of them throws,
    // the fields after it stay unset, while the ones before it are already assigned.
    injectKvRepository(instance, kvRepositoryProvider.get());
    injectR2Repository(instance, r2RepositoryProvider.get());
    injectD1Repository(instance, d1RepositoryProvider.get());
  }

  /**
   * These static setters let other code assign a single field with an instance it already holds,
   * without the providers. Because they write the fragment's fields from another class, those
   * fields cannot be private.
   */
  public static void injectKvRepository(PagesFragment instance, KvRepository kvRepository) {
    instance.kvRepository = kvRepository;
  }

  /**
   * Assigns the R2 repository field with no null check.
   */
  public static void injectR2Repository(PagesFragment instance, R2Repository r2Repository) {
    instance.r2Repository = r2Repository;
  }

  /**
   * Assigns the D1 repository field with no null check.
   */
  public static void injectD1Repository(PagesFragment instance, D1Repository d1Repository) {
    instance.d1Repository = d1Repository;
  }
}
