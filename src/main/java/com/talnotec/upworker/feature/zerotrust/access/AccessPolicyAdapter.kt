/*
 * Binds an application's Access policies to item_access_policy rows, matched for DiffUtil by
 * policy id with equals as the content check. Rule text comes from rulesSummary using the groups
 * field rather than the list itself, so the caller must set groups for group rules to show names
 * instead of ids. The edit and delete buttons call back with the row's policy.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.databinding.ItemAccessPolicyBinding

/** An application's policies: name, decision, precedence and rules. */
class AccessPolicyAdapter(
    private val onEdit: (AccessPolicy) -> Unit,
    private val onDelete: (AccessPolicy) -> Unit,
) : ListAdapter<AccessPolicy, AccessPolicyAdapter.ViewHolder>(DIFF) {

    /** The account's groups, so that group rules show their names. */
    var groups: List<AccessGroup> = emptyList()

    class ViewHolder(val binding: ItemAccessPolicyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccessPolicyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val policy = getItem(position)
        with(holder.binding) {
            policyNameText.text = policy.name
            policyDecisionChip.text = policy.decision.orEmpty()
            // A missing precedence prints as "-", giving 优先级: -, and a set one prints its number.
            policyPrecedenceText.text = "优先级: ${policy.precedence ?: "-"}"
            // Assigning groups does not rebind rows already on screen; only rows bound after the
            // assignment use the new names.
            policyRulesText.text = rulesSummary(policy.include, policy.exclude, policy.require, groups)
            editPolicyButton.setOnClickListener { onEdit(policy) }
            deletePolicyButton.setOnClickListener { onDelete(policy) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AccessPolicy>() {
            override fun areItemsTheSame(old: AccessPolicy, new: AccessPolicy) = old.id == new.id
            override fun areContentsTheSame(old: AccessPolicy, new: AccessPolicy) = old == new
        }
    }
}
