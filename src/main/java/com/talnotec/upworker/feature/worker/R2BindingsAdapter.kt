/*
 * Shows each R2 binding row as its binding name and its bucket name. The row's delete button hands
 * the row's current position to onRemove.
 */
package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.databinding.ItemR2BindingBinding

/** A script's R2 bindings as (binding name, bucket name). */
class R2BindingsAdapter(
    private val onRemove: (Int) -> Unit,
) : PositionListAdapter<Pair<String, String>, ItemR2BindingBinding>(ItemR2BindingBinding::inflate) {
    override fun ItemR2BindingBinding.show(item: Pair<String, String>) {
        bindingNameText.text = item.first
        bucketNameText.text = item.second
    }

    override fun ItemR2BindingBinding.actions() = listOf(deleteBindingBtn to onRemove)
}
