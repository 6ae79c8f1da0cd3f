/*
 * Hands Dagger the key string from ScriptEditorViewModel_HiltModules.KeyModule. create always
 * returns one shared instance, which the holder class creates on first use. provide throws if the
 * module's method returns null.
 */
package com.talnotec.upworker.feature.scripteditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ScriptEditorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
