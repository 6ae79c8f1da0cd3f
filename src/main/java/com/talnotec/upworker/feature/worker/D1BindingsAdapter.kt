package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.databinding.ItemD1BindingBinding

/** A script's D1 bindings: the binding's name and its database's name. */
class D1BindingsAdapter(
    private val onRemove: (Int) -> Unit,
) : PositionListAdapter<D1BindingItem, ItemD1BindingBinding>(ItemD1BindingBinding::inflate) {
    override fun ItemD1BindingBinding.show(item: D1BindingItem) {
        bindingNameText.text = item.name
        databaseNameText.text = item.databaseName
    }

    /**
     * Passes the row's position to onRemove; the caller removes that item from its own list and
     * resubmits.
     */
    override fun ItemD1BindingBinding.actions() = listOf(deleteBindingBtn to onRemove)
}
