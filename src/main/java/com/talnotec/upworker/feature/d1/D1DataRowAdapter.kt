/*
 * Draws each table row as a strip of TextViews built in code, one per cell at 120 dp, with row 0
 * in bold for the column names. Rows are compared by value, since a row has no id.
 */
package com.talnotec.upworker.feature.d1

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.databinding.ItemD1DataRowBinding

/** A table's rows, one cell text a column at a fixed width so the columns line up; the first row names the columns. */
class D1DataRowAdapter : ListAdapter<List<String>, D1DataRowAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemD1DataRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemD1DataRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = holder.binding.root
        /**
         * Views are recycled, so the previous row's cells are removed before adding the new ones.
         */
        row.removeAllViews()
        /**
         * 120 dp in pixels: at density 2.0 that is 240 px, at 2.75 it is 330 px.
         */
        val width = (120 * row.resources.displayMetrics.density).toInt()
        getItem(position).forEach { cell ->
            row.addView(TextView(row.context).apply {
                text = cell
                maxLines = 2
                setPadding(8, 8, 8, 8)
                // Only adapter position 0 is bold, so the header depends on the list putting the
                // column names first.
                if (position == 0) setTypeface(typeface, Typeface.BOLD)
            }, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<List<String>>() {
            // Two rows with equal cell texts count as the same item.
            override fun areItemsTheSame(old: List<String>, new: List<String>) = old == new
            override fun areContentsTheSame(old: List<String>, new: List<String>) = old == new
        }
    }
}
