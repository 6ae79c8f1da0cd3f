/*
 * Registers ScriptEditorViewModel with Dagger multibindings. KeyModule adds the view model's fully
 * qualified class name to a set of strings, and BindsModule puts the view model into a map of
 * ViewModel keyed by that same name.
 */
package com.talnotec.upworker.feature.scripteditor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ScriptEditorViewModel_HiltModules {
  private ScriptEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.talnotec.upworker.feature.scripteditor.ScriptEditorViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string from KeyModule exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.talnotec.upworker.feature.scripteditor.ScriptEditorViewModel")
    public abstract ViewModel binds(ScriptEditorViewModel vm);
  }
}
