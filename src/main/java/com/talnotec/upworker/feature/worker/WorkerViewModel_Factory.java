/*
 * Builds WorkerViewModel instances for Dagger from one WorkerRepository provider. get pulls a
 * repository from the provider and passes it to newInstance, which calls the constructor, so each
 * get call yields a new view model.
 */
package com.talnotec.upworker.feature.worker;

import com.talnotec.upworker.core.repository.WorkerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerViewModel_Factory implements Factory<WorkerViewModel> {
  private final Provider<WorkerRepository> workerRepositoryProvider;

  public WorkerViewModel_Factory(Provider<WorkerRepository> workerRepositoryProvider) {
    this.workerRepositoryProvider = workerRepositoryProvider;
  }

  @Override
  public WorkerViewModel get() {
    return newInstance(workerRepositoryProvider.get());
  }

  public static WorkerViewModel_Factory create(
      Provider<WorkerRepository> workerRepositoryProvider) {
    return new WorkerViewModel_Factory(workerRepositoryProvider);
  }

  /**
   * Callers that already have the repository can use this without a provider.
   */
  public static WorkerViewModel newInstance(WorkerRepository workerRepository) {
    return new WorkerViewModel(workerRepository);
  }
}
