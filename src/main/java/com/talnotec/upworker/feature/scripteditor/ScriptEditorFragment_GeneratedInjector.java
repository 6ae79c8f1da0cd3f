/*
 * Declares the Dagger component method that fills a ScriptEditorFragment's injected fields.
 */
package com.talnotec.upworker.feature.scripteditor;

public interface ScriptEditorFragment_GeneratedInjector {
  void injectScriptEditorFragment(ScriptEditorFragment scriptEditorFragment);
}
