/*
 * Shows each KV binding row as its binding name and its namespace id. The row's delete button
 * hands the row's current position to onRemove.
 */
package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.databinding.ItemKvBindingBinding

/** A script's KV bindings as (binding name, namespace id). */
class KvBindingsAdapter(
    private val onRemove: (Int) -> Unit,
) : PositionListAdapter<Pair<String, String>, ItemKvBindingBinding>(ItemKvBindingBinding::inflate) {
    override fun ItemKvBindingBinding.show(item: Pair<String, String>) {
        bindingNameText.text = item.first
        namespaceIdText.text = item.second
    }

    override fun ItemKvBindingBinding.actions() = listOf(deleteBindingBtn to onRemove)
}
