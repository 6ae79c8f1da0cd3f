package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesKvBindingsBinding

/**
 * Refreshes the KV bindings dialog after a binding has been added.
 */
internal class KvBindingsRefreshAction(
    private val fragment: PagesFragment,
    private val dialogBinding: DialogPagesKvBindingsBinding,
    private val getTempAdapter: () -> PagesKvBindingsAdapter,
    private val tempKvBindings: MutableList<Pair<String, String>>
) : () -> Unit {

    /**
     * The adapter is fetched on each call, so the action can be built before the adapter is
     * assigned.
     */
    override fun invoke() {
        // The added binding is already in tempKvBindings; this only redraws the dialog from it.
        fragment.updateKvDialogBindingsUI(dialogBinding, getTempAdapter(), tempKvBindings)
    }
}
