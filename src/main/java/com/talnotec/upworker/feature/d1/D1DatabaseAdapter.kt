/*
 * Lists D1 databases in a RecyclerView and passes the bound database to onSelect when its row is
 * clicked or to onDelete from its delete button. Rows are matched by uuid, so a database whose
 * other fields change keeps its row and is rebound.
 */
package com.talnotec.upworker.feature.d1

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.databinding.ItemD1DatabaseBinding

/** The databases list: name and uuid; a click selects the database, `deleteDatabaseBtn` deletes it. */
class D1DatabaseAdapter(
    private val onSelect: (D1Database) -> Unit,
    private val onDelete: (D1Database) -> Unit,
) : ListAdapter<D1Database, D1DatabaseAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemD1DatabaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemD1DatabaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val database = getItem(position)
        with(holder.binding) {
            databaseNameText.text = database.name
            databaseUuidText.text = database.uuid
            // Listeners are set on every bind so a recycled row reports the database it now shows,
            // not the one it held before.
            root.setOnClickListener { onSelect(database) }
            deleteDatabaseBtn.setOnClickListener { onDelete(database) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<D1Database>() {
            override fun areItemsTheSame(old: D1Database, new: D1Database) = old.uuid == new.uuid
            // Full equality decides whether an existing row needs rebinding.
            override fun areContentsTheSame(old: D1Database, new: D1Database) = old == new
        }
    }
}
