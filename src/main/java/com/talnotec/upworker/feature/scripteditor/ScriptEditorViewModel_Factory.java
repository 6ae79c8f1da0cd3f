/*
 * Builds ScriptEditorViewModel instances for Dagger from a worker repository, a script version DAO
 * and an account DAO. The constructor or create keeps the three providers. Each get call pulls one
 * value from each provider and passes them, in that order, to newInstance, which calls the view
 * model constructor.
 */
package com.talnotec.upworker.feature.scripteditor;

import com.talnotec.upworker.core.database.AccountDao;
import com.talnotec.upworker.core.database.ScriptVersionDao;
import com.talnotec.upworker.core.repository.WorkerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScriptEditorViewModel_Factory implements Factory<ScriptEditorViewModel> {
  private final Provider<WorkerRepository> workerRepositoryProvider;

  private final Provider<ScriptVersionDao> scriptVersionDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  public ScriptEditorViewModel_Factory(Provider<WorkerRepository> workerRepositoryProvider,
      Provider<ScriptVersionDao> scriptVersionDaoProvider,
      Provider<AccountDao> accountDaoProvider) {
    this.workerRepositoryProvider = workerRepositoryProvider;
    this.scriptVersionDaoProvider = scriptVersionDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
  }

  @Override
  public ScriptEditorViewModel get() {
    return newInstance(workerRepositoryProvider.get(), scriptVersionDaoProvider.get(), accountDaoProvider.get());
  }

  public static ScriptEditorViewModel_Factory create(
      Provider<WorkerRepository> workerRepositoryProvider,
      Provider<ScriptVersionDao> scriptVersionDaoProvider,
      Provider<AccountDao> accountDaoProvider) {
    return new ScriptEditorViewModel_Factory(workerRepositoryProvider, scriptVersionDaoProvider, accountDaoProvider);
  }

  /**
   * This method is static, so code that already holds the three dependencies can build the view
   * model without providers.
   */
  public static ScriptEditorViewModel newInstance(WorkerRepository workerRepository,
      ScriptVersionDao scriptVersionDao, AccountDao accountDao) {
    return new ScriptEditorViewModel(workerRepository, scriptVersionDao, accountDao);
  }
}
