/*
 * Removing a KV binding drops the pair from the shared working list, hands the adapter from the
 * getter a new snapshot, then has the fragment redraw the dialog.
 */
package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesKvBindingsBinding

/**
 * Removes a KV binding from the dialog's working list and refreshes the dialog.
 */
internal class KvBindingRemovedHandler(
    private val tempKvBindings: MutableList<Pair<String, String>>,
    private val getTempAdapter: () -> PagesKvBindingsAdapter,
    private val fragment: PagesFragment,
    private val dialogBinding: DialogPagesKvBindingsBinding
) : (Pair<String, String>) -> Unit {

    override fun invoke(binding: Pair<String, String>) {
        tempKvBindings.remove(binding)
        // toList() gives the adapter a separate copy, not the mutable working list itself.
        getTempAdapter().submitList(tempKvBindings.toList())
        fragment.updateKvDialogBindingsUI(dialogBinding, getTempAdapter(), tempKvBindings)
    }
}
