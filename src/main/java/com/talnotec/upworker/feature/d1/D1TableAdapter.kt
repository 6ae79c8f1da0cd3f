/*
 * Lists the selected database's tables, each with its columns joined by commas, and passes the
 * bound table to onSelect or onDelete. Rows are matched by name, so a table whose columns change
 * keeps its row and is rebound.
 */
package com.talnotec.upworker.feature.d1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.D1Table
import com.talnotec.upworker.databinding.ItemD1TableBinding

/** The tables of the selected database with their columns; a click shows the rows, `deleteTableBtn` drops it. */
class D1TableAdapter(
    private val onSelect: (D1Table) -> Unit,
    private val onDelete: (D1Table) -> Unit,
) : ListAdapter<D1Table, D1TableAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemD1TableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemD1TableBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val table = getItem(position)
        with(holder.binding) {
            tableNameText.text = table.name
            // Example: columns id and name show as id, name; a table with no columns shows an
            // empty line.
            tableColumnsText.text = table.columns.joinToString(", ")
            // Listeners are reset on each bind so a recycled row reports the table it now shows.
            root.setOnClickListener { onSelect(table) }
            deleteTableBtn.setOnClickListener { onDelete(table) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<D1Table>() {
            override fun areItemsTheSame(old: D1Table, new: D1Table) = old.name == new.name
            override fun areContentsTheSame(old: D1Table, new: D1Table) = old == new
        }
    }
}
