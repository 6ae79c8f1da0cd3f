/*
 * Binds Gateway rules into rows through a ListAdapter that compares submitted lists using DIFF.
 * Besides edit and delete, each row has a switch whose changes go to onToggle with the row's rule
 * and the new state.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.databinding.ItemGatewayRuleBinding

/** The Gateway rules: name, type, action and precedence, a switch to turn each on or off. */
class GatewayRuleAdapter(
    private val onEdit: (GatewayRule) -> Unit,
    private val onToggle: (GatewayRule, Boolean) -> Unit,
    private val onDelete: (GatewayRule) -> Unit,
) : ListAdapter<GatewayRule, GatewayRuleAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemGatewayRuleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGatewayRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rule = getItem(position)
        with(holder.binding) {
            ruleNameText.text = rule.name
            // Each filter is upper-cased and the results are joined with commas, so [dns, http]
            // shows as DNS, HTTP. A rule with null filters shows an empty chip.
            ruleTypeChip.text = rule.filters.orEmpty().joinToString { it.uppercase() }
            ruleDescriptionText.text = rule.description
            ruleDescriptionText.isVisible = !rule.description.isNullOrEmpty()
            ruleActionText.text = "动作: ${rule.action}"
            // A null precedence shows a dash.
            rulePrecedenceText.text = "优先级: ${rule.precedence ?: "-"}"
            // The listener goes after the state, so binding a row does not count as a switch
            enabledSwitch.setOnCheckedChangeListener(null)
            enabledSwitch.isChecked = rule.enabled
            enabledSwitch.setOnCheckedChangeListener { _, checked -> onToggle(rule, checked) }
            editButton.setOnClickListener { onEdit(rule) }
            deleteButton.setOnClickListener { onDelete(rule) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GatewayRule>() {
            override fun areItemsTheSame(old: GatewayRule, new: GatewayRule) = old.id == new.id
            override fun areContentsTheSame(old: GatewayRule, new: GatewayRule) = old == new
        }
    }
}
