/*
 * Binds Gateway lists into rows through a ListAdapter, which compares each submitted list with the
 * current one using DIFF. Each row's edit and delete buttons pass that row's list to the callbacks
 * the page supplied.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.databinding.ItemGatewayListBinding

/** The Gateway lists: name, type, description and how many items each holds. */
class GatewayListAdapter(
    private val onEdit: (GatewayList) -> Unit,
    private val onDelete: (GatewayList) -> Unit,
) : ListAdapter<GatewayList, GatewayListAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemGatewayListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGatewayListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list = getItem(position)
        with(holder.binding) {
            listNameText.text = list.name
            listTypeChip.text = list.type
            listDescriptionText.text = list.description
            // The description line is hidden when it is null or empty, so a row without one takes
            // no space.
            listDescriptionText.isVisible = !list.description.isNullOrEmpty()
            itemCountText.text = "${list.count} 个条目"
            editButton.setOnClickListener { onEdit(list) }
            deleteButton.setOnClickListener { onDelete(list) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GatewayList>() {
            // Rows are matched by id and redrawn only when equals reports a change, so a renamed
            // list updates in its own row instead of being removed and added again.
            override fun areItemsTheSame(old: GatewayList, new: GatewayList) = old.id == new.id
            override fun areContentsTheSame(old: GatewayList, new: GatewayList) = old == new
        }
    }
}
