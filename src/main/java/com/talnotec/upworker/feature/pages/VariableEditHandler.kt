/*
 * Click callback for one variable entry. It opens the fragment's edit dialog for that entry over
 * the shared working list, together with a new VariablesRefreshAction that redraws the list and
 * dialog when invoked.
 */
package com.talnotec.upworker.feature.pages

import com.talnotec.upworker.databinding.DialogPagesVariablesBinding

class VariableEditHandler(
    private val fragment: PagesFragment,
    private val tempVariables: MutableList<Triple<String, String, String>>,
    private val getTempAdapter: () -> PagesVariablesAndSecretsAdapter,
    private val dialogBinding: DialogPagesVariablesBinding
) : (Triple<String, String, String>) -> Unit {
    override fun invoke(variable: Triple<String, String, String>) {
        fragment.showEditVariableOrSecretDialogForPages(
            tempVariables,
            variable,
            VariablesRefreshAction(getTempAdapter, tempVariables, fragment, dialogBinding)
        )
    }
}
