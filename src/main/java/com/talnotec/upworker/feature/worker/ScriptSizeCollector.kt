/*
 * Collects script lists and, for each script missing from the fragment's size cache, launches a
 * coroutine that loads its content through the view model, caches the content length and refreshes
 * the whole adapter.
 */
package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.WorkerScript
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 为尚未缓存大小的脚本加载内容并记录其长度（WorkerFragment）
 */
internal class ScriptSizeCollector(
    private val fragment: WorkerFragment,
    private val scope: CoroutineScope,
    private val account: Account
) : FlowCollector<List<WorkerScript>> {
    override suspend fun emit(value: List<WorkerScript>) {
        if (value.isEmpty()) return

        value.forEach { script ->
            if (!fragment.scriptSizeCache.containsKey(script.id)) {
                scope.launch {
                    try {
                        fragment.viewModel.getWorkerScript(account, script.id, true) { content ->
                            fragment.scriptSizeCache[script.id] = content.length.toLong()
                            fragment.scriptsAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        // A thrown error leaves no cache entry, so the next emission retries that
                        // script.
                        Timber.e(e, "Failed to get script size for ${script.id}")
                    }
                }
            }
        }
    }
}
