/*
 * Removes one binding from the working list shared by an R2 bindings dialog, then refreshes the
 * adapter and the dialog state.
 */
package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesR2BindingsBinding

class R2BindingRemovedHandler(
    private val tempR2Bindings: MutableList<Pair<String, String>>,
    private val getTempAdapter: () -> PagesR2BindingsAdapter,
    private val fragment: PagesFragment,
    private val dialogBinding: DialogPagesR2BindingsBinding
) : (Pair<String, String>) -> Unit {
    override fun invoke(binding: Pair<String, String>) {
        // remove drops only the first equal pair, so if the list holds duplicates, one copy stays.
        tempR2Bindings.remove(binding)
        val adapter = getTempAdapter()
        adapter.submitList(tempR2Bindings.toList())
        fragment.updateR2DialogBindingsUI(dialogBinding, adapter, tempR2Bindings)
    }
}
