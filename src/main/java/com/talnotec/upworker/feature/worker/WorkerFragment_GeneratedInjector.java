/*
 * Declares the Dagger component method that fills a WorkerFragment's injected fields.
 */
package com.talnotec.upworker.feature.worker;

public interface WorkerFragment_GeneratedInjector {
  void injectWorkerFragment(WorkerFragment workerFragment);
}
