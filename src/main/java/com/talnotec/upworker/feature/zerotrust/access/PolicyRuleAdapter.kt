/*
 * Lists the rules of one mutable list, showing each through describe with the supplied groups used
 * for name lookup. The list is shared with the caller, and a row's delete button removes from it
 * directly and then calls onChanged. The adapter never notifies RecyclerView itself, so onChanged
 * must do that.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessRule
import com.talnotec.upworker.databinding.ItemPolicyRuleBinding

/** The rows of one rule list in the policy and group dialogs; the delete button removes a row. */
class PolicyRuleAdapter(
    private val rules: MutableList<AccessRule>,
    private val groups: List<AccessGroup>,
    private val onChanged: () -> Unit,
) : RecyclerView.Adapter<PolicyRuleAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPolicyRuleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = rules.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPolicyRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (type, value) = rules[position].describe(groups)
        with(holder.binding) {
            ruleTypeText.text = type
            ruleValueText.text = value
            deleteRuleButton.setOnClickListener {
                // bindingAdapterPosition gives the row's current place, which the position
                // captured at bind time may no longer match after earlier removals.
                rules.removeAt(holder.bindingAdapterPosition)
                onChanged()
            }
        }
    }
}
