package com.talnotec.upworker.feature.d1;

/**
 * Hilt entry point that injects dependencies into {@link D1DataViewerFragment}.
 */
public interface D1DataViewerFragment_GeneratedInjector {
  /**
   * Called by Hilt when the fragment is attached; the fragment must be an Android entry point.
   */
  void injectD1DataViewerFragment(D1DataViewerFragment D1DataViewerFragment);
}
