/*
 * Shows each variable row as its name, value and a type label. The edit and delete buttons hand
 * the row's current position to their callbacks.
 */
package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.databinding.ItemVariableBinding

/** A script's variables as (name, value, type), the type being plain_text or json. */
class VariablesAdapter(
    private val onEditVariable: (Int) -> Unit,
    private val onRemoveVariable: (Int) -> Unit,
) : PositionListAdapter<Triple<String, String, String>, ItemVariableBinding>(ItemVariableBinding::inflate) {
    override fun ItemVariableBinding.show(item: Triple<String, String, String>) {
        variableNameText.text = item.first
        variableValueText.text = item.second
        // Any type other than json, plain_text included, shows as the text label.
        variableTypeText.text = if (item.third == "json") "JSON" else "文本"
    }

    override fun ItemVariableBinding.actions() = listOf(editVariableBtn to onEditVariable, deleteVariableBtn to onRemoveVariable)
}
