/*
 * Binds each Access group to an item_access_group row, with DiffUtil matching rows by group id and
 * comparing contents with equals, so a resubmitted list only rebinds groups that changed. The rule
 * text comes from rulesSummary with the adapter's own currentList as the group lookup, so a rule
 * naming another listed group shows that group's name. A row click goes to onEdit and the delete
 * button to onDelete, each with the group bound to that row.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.databinding.ItemAccessGroupBinding

/** The Access groups: name, rules and the default chip; a click edits the group. */
class AccessGroupAdapter(
    private val onEdit: (AccessGroup) -> Unit,
    private val onDelete: (AccessGroup) -> Unit,
) : ListAdapter<AccessGroup, AccessGroupAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemAccessGroupBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccessGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = getItem(position)
        with(holder.binding) {
            groupNameText.text = group.name
            groupRulesText.text = rulesSummary(group.include, group.exclude, group.require, currentList)
            // Set in both branches because holders are reused; a row that once showed a default
            // group would otherwise keep its chip.
            groupDefaultChip.visibility = if (group.isDefault) View.VISIBLE else View.GONE
            root.setOnClickListener { onEdit(group) }
            deleteGroupButton.setOnClickListener { onDelete(group) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AccessGroup>() {
            override fun areItemsTheSame(old: AccessGroup, new: AccessGroup) = old.id == new.id
            override fun areContentsTheSame(old: AccessGroup, new: AccessGroup) = old == new
        }
    }
}
