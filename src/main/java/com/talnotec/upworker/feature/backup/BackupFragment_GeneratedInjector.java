package com.talnotec.upworker.feature.backup;

/**
 * Hilt entry point that injects dependencies into {@link BackupFragment}.
 */
public interface BackupFragment_GeneratedInjector {
  /**
   * Called by Hilt when the fragment is attached; the fragment must be an Android entry point.
   */
  void injectBackupFragment(BackupFragment BackupFragment);
}
