/*
 * Callback passed to the add-binding dialog. When invoked, it asks the fragment to refresh the R2
 * dialog, reading the adapter through the lambda at call time.
 */
package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesR2BindingsBinding

class R2BindingsRefreshAction(
    private val fragment: PagesFragment,
    private val dialogBinding: DialogPagesR2BindingsBinding,
    private val getTempAdapter: () -> PagesR2BindingsAdapter,
    private val tempR2Bindings: MutableList<Pair<String, String>>
) : () -> Unit {
    override fun invoke() {
        fragment.updateR2DialogBindingsUI(dialogBinding, getTempAdapter(), tempR2Bindings)
    }
}
