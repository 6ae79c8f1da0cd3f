package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.core.model.WorkerScript
import com.talnotec.upworker.databinding.ItemWorkerScriptBinding

/**
 * The account's scripts, each with its size once read ([sizes], by script name) and its buttons;
 * [onAction] gets the id of the button pressed and the script of its row.
 */
class WorkerScriptAdapter(
    private val sizes: Map<String, Long>,
    private val onAction: (Int, WorkerScript) -> Unit,
) : PositionListAdapter<WorkerScript, ItemWorkerScriptBinding>(ItemWorkerScriptBinding::inflate) {
    override fun ItemWorkerScriptBinding.show(item: WorkerScript) {
        scriptNameText.text = item.id
        val size = sizes[item.id]
        scriptSizeText.text = when {
            size == null -> "大小: 读取中…"
            // Below 1024 the size is shown in bytes; from 1024 on it is in KB with one decimal,
            // e.g. 1536 gives "1.5 KB".
            size < 1024 -> "大小: $size B"
            else -> "大小: %.1f KB".format(size / 1024.0)
        }
    }

    /**
     * The script is looked up from the position handed to the click handler, so a row rebound to
     * another script acts on that script, not on the one it was first bound to.
     */
    override fun ItemWorkerScriptBinding.actions() =
        listOf(viewBtn, configVariablesBtn, configSecretsBtn, configKvBtn, configR2Btn, configD1Btn, deleteBtn)
            .map { button -> button to { position: Int -> onAction(button.id, getItem(position)) } }
}
