/*
 * Binds Access applications to item cards. ListAdapter diffs each new list by id and by equality,
 * and updates only the rows that changed. The card and the delete button forward the bound
 * application to the two callbacks.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.databinding.ItemAccessApplicationBinding

/** The Access applications: name, domain and type; a click opens the detail. */
class AccessApplicationAdapter(
    private val onOpen: (AccessApplication) -> Unit,
    private val onDelete: (AccessApplication) -> Unit,
) : ListAdapter<AccessApplication, AccessApplicationAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemAccessApplicationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccessApplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = getItem(position)
        with(holder.binding) {
            appNameTextView.text = app.name
            // A null domain or type shows as blank here, while the detail screen shows "-" for a
            // missing domain.
            appDomainTextView.text = app.domain.orEmpty()
            appTypeTextView.text = app.type.orEmpty()
            // The listeners are set again on every bind, so a recycled holder always reports the
            // application it currently shows.
            cardView.setOnClickListener { onOpen(app) }
            deleteButton.setOnClickListener { onDelete(app) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AccessApplication>() {
            // The same id means the same row, so an edited application updates in place instead of
            // being removed and inserted.
            override fun areItemsTheSame(old: AccessApplication, new: AccessApplication) = old.id == new.id
            // The row is rebound only when equals reports a difference.
            override fun areContentsTheSame(old: AccessApplication, new: AccessApplication) = old == new
        }
    }
}
