/*
 * Provides one generic list adapter for binding editors, whose rows are (name, target) pairs, and
 * three subclasses. Each subclass supplies only its row layout's inflate function and a show
 * lambda. The base adapter inflates through that function and hands each bound row to show. Each
 * show writes both texts and wires the remove button to onRemove with that row's pair.
 */
package com.talnotec.upworker.feature.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talnotec.upworker.databinding.ItemKvBindingBinding
import com.talnotec.upworker.databinding.ItemPagesD1BindingBinding
import com.talnotec.upworker.databinding.ItemR2BindingBinding

/** The rows of a bindings editor: (binding name, what it points at), each with a remove button. */
open class PagesBindingsAdapter<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val show: (B, Pair<String, String>) -> Unit,
) : ListAdapter<Pair<String, String>, PagesBindingsAdapter.Holder<B>>(Diff) {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = show(holder.binding, getItem(position))

    /**
     * Pairs match by binding name, so a new target for the same name rebinds the same row, while a
     * rename counts as a removal plus an insertion.
     */
    private object Diff : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
    }
}

/** KV bindings: binding name and namespace title. */
class PagesKvBindingsAdapter(onRemove: (Pair<String, String>) -> Unit) :
    PagesBindingsAdapter<ItemKvBindingBinding>(ItemKvBindingBinding::inflate, { b, item ->
        b.bindingNameText.text = item.first
        b.namespaceIdText.text = item.second
        /**
         * The listener captures the pair bound now, so after recycling a click removes the pair
         * that the row shows.
         */
        b.deleteBindingBtn.setOnClickListener { onRemove(item) }
    })

/** R2 bindings: binding name and bucket name. */
class PagesR2BindingsAdapter(onRemove: (Pair<String, String>) -> Unit) :
    PagesBindingsAdapter<ItemR2BindingBinding>(ItemR2BindingBinding::inflate, { b, item ->
        b.bindingNameText.text = item.first
        b.bucketNameText.text = item.second
        b.deleteBindingBtn.setOnClickListener { onRemove(item) }
    })

/** D1 bindings: binding name and database id. */
class PagesD1BindingsAdapter(onRemove: (Pair<String, String>) -> Unit) :
    PagesBindingsAdapter<ItemPagesD1BindingBinding>(ItemPagesD1BindingBinding::inflate, { b, item ->
        b.bindingNameText.text = item.first
        b.databaseNameText.text = item.second
        b.deleteBindingBtn.setOnClickListener { onRemove(item) }
    })
