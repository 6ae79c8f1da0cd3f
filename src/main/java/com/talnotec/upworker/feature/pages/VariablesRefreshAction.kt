/*
 * Redraws the variables dialog from the shared working list, first in the adapter and then in the
 * rest of the dialog.
 */
package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesVariablesBinding

class VariablesRefreshAction(
    private val getTempAdapter: () -> PagesVariablesAndSecretsAdapter,
    private val tempVariables: MutableList<Triple<String, String, String>>,
    private val fragment: PagesFragment,
    private val dialogBinding: DialogPagesVariablesBinding
) : () -> Unit {
    override fun invoke() {
        val adapter = getTempAdapter()
        // toList gives the adapter a snapshot, so later changes to tempVariables do not alter the
        // list it already holds.
        adapter.submitList(tempVariables.toList())
        fragment.updateVariablesDialogUI(dialogBinding, adapter, tempVariables)
    }
}
