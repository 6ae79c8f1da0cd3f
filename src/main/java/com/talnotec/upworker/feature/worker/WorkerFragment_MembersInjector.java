/*
 * Sets a WorkerFragment's kvRepository, r2Repository and d1Repository fields from three Dagger
 * providers. The constructor or create stores the providers, and injectMembers asks each one for a
 * value and passes it to the matching static setter. Each setter assigns its field directly, so it
 * can also be called on its own, for example to put a test double in a single field.
 */
package com.talnotec.upworker.feature.worker;

import com.talnotec.upworker.core.repository.D1Repository;
import com.talnotec.upworker.core.repository.KvRepository;
import com.talnotec.upworker.core.repository.R2Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkerFragment_MembersInjector implements MembersInjector<WorkerFragment> {
  private final Provider<KvRepository> kvRepositoryProvider;

  private final Provider<R2Repository> r2RepositoryProvider;

  private final Provider<D1Repository> d1RepositoryProvider;

  public WorkerFragment_MembersInjector(Provider<KvRepository> kvRepositoryProvider,
      Provider<R2Repository> r2RepositoryProvider, Provider<D1Repository> d1RepositoryProvider) {
    this.kvRepositoryProvider = kvRepositoryProvider;
    this.r2RepositoryProvider = r2RepositoryProvider;
    this.d1RepositoryProvider = d1RepositoryProvider;
  }

  public static MembersInjector<WorkerFragment> create(Provider<KvRepository> kvRepositoryProvider,
      Provider<R2Repository> r2RepositoryProvider, Provider<D1Repository> d1RepositoryProvider) {
    return new WorkerFragment_MembersInjector(kvRepositoryProvider, r2RepositoryProvider, d1RepositoryProvider);
  }

  @Override
  public void injectMembers(WorkerFragment instance) {
    injectKvRepository(instance, kvRepositoryProvider.get());
    injectR2Repository(instance, r2RepositoryProvider.get());
    injectD1Repository(instance, d1RepositoryProvider.get());
  }

  public static void injectKvRepository(WorkerFragment instance, KvRepository kvRepository) {
    instance.kvRepository = kvRepository;
  }

  public static void injectR2Repository(WorkerFragment instance, R2Repository r2Repository) {
    instance.r2Repository = r2Repository;
  }

  public static void injectD1Repository(WorkerFragment instance, D1Repository d1Repository) {
    instance.d1Repository = d1Repository;
  }
}
