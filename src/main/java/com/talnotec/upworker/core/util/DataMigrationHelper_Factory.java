/*
 * Supplies DataMigrationHelper instances to Dagger, built from three providers for the Context,
 * AccountDao and Gson that the helper takes.
 */
package com.talnotec.upworker.core.util;

import android.content.Context;

import com.google.gson.Gson;
import com.talnotec.upworker.core.database.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataMigrationHelper_Factory implements Factory<DataMigrationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<Gson> gsonProvider;

  public DataMigrationHelper_Factory(Provider<Context> contextProvider,
      Provider<AccountDao> accountDaoProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataMigrationHelper get() {
    // Asks every provider for a value on each call and passes the values to newInstance, so each
    // get() returns a newly built helper.
    return newInstance(contextProvider.get(), accountDaoProvider.get(), gsonProvider.get());
  }

  /**
   * Only wraps the providers; none of them is asked for a value until get() runs.
   */
  public static DataMigrationHelper_Factory create(Provider<Context> contextProvider,
      Provider<AccountDao> accountDaoProvider, Provider<Gson> gsonProvider) {
    return new DataMigrationHelper_Factory(contextProvider, accountDaoProvider, gsonProvider);
  }

  /**
   * Builds the helper from ready values, with no providers involved.
   */
  public static DataMigrationHelper newInstance(Context context, AccountDao accountDao,
      Gson gson) {
    return new DataMigrationHelper(context, accountDao, gson);
  }
}
