/*
 * Shows KvNamespace items in a RecyclerView, which ListAdapter updates by diffing each submitted
 * list with DIFF. Each bound row sends a row click to onClick, and a menu button click, with the
 * clicked view, to onMenu.
 */
package com.talnotec.upworker.feature.kv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.KvNamespace
import com.talnotec.upworker.databinding.ItemNamespaceBinding

/** The namespaces list: title and id; a click selects the namespace, `namespaceMenuButton` opens its menu. */
class NamespaceAdapter(
    private val onClick: (KvNamespace) -> Unit,
    private val onMenu: (KvNamespace, View) -> Unit,
) : ListAdapter<KvNamespace, NamespaceAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemNamespaceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemNamespaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val namespace = getItem(position)
        with(holder.binding) {
            namespaceTitleText.text = namespace.title
            namespaceIdText.text = "ID: ${namespace.id}"
            // Listeners are set again on every bind because holders are recycled, so a click
            // reports the namespace bound now, not the one the holder first showed.
            root.setOnClickListener { onClick(namespace) }
            namespaceMenuButton.setOnClickListener { onMenu(namespace, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<KvNamespace>() {
            // Rows match by id, so a rename changes the row's contents, not its identity, and the
            // row is rebound in place.
            override fun areItemsTheSame(old: KvNamespace, new: KvNamespace) = old.id == new.id
            override fun areContentsTheSame(old: KvNamespace, new: KvNamespace) = old == new
        }
    }
}
