/*
 * Shows each variable as a row of name, value and type label, and hands the whole triple back to
 * onEdit or onDelete when the row's buttons are clicked. A row counts as secret only when its
 * third element equals SECRET_TEXT; then the value is masked and the label marks it as secret.
 * Every other type, PLAIN_TEXT or not, shows the value and the text label.
 */
package com.talnotec.upworker.feature.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.databinding.ItemVariableBinding

/** Environment variables and secrets as (name, value, type); a secret's value is never shown. */
class PagesVariablesAndSecretsAdapter(
    private val onEdit: (Triple<String, String, String>) -> Unit,
    private val onDelete: (Triple<String, String, String>) -> Unit,
) : ListAdapter<Triple<String, String, String>, PagesVariablesAndSecretsAdapter.Holder>(Diff) {

    class Holder(val binding: ItemVariableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemVariableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val variable = getItem(position)
        val secret = variable.third == SECRET_TEXT
        with(holder.binding) {
            variableNameText.text = variable.first
            variableValueText.text = if (secret) "••••••" else variable.second
            variableTypeText.text = if (secret) "机密" else "文本"
            editVariableBtn.setOnClickListener { onEdit(variable) }
            deleteVariableBtn.setOnClickListener { onDelete(variable) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Triple<String, String, String>>() {
        /**
         * Rows are matched by name alone, so a renamed variable is treated as one row removed and
         * another inserted, while a changed value or type redraws the same row.
         */
        override fun areItemsTheSame(oldItem: Triple<String, String, String>, newItem: Triple<String, String, String>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Triple<String, String, String>, newItem: Triple<String, String, String>) = oldItem == newItem
    }

    companion object {
        const val PLAIN_TEXT = "plain_text"
        const val SECRET_TEXT = "secret_text"
    }
}
