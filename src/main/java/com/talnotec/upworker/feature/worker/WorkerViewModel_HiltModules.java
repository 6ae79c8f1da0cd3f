/*
 * Registers WorkerViewModel with Dagger multibindings. KeyModule contributes the view model's
 * fully qualified class name to a string set, and BindsModule maps that same name to the view
 * model in a map of ViewModel.
 */
package com.talnotec.upworker.feature.worker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkerViewModel_HiltModules {
  private WorkerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.worker.WorkerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string from KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.worker.WorkerViewModel")
    public abstract ViewModel binds(WorkerViewModel vm);
  }
}
