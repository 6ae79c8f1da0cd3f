package com.talnotec.upworker.feature.worker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of the Workers screen whose row buttons hand the row's position to their callbacks. The
 * position is read at click time, since rows shift when one is removed; a row being removed
 * (no position) ignores the click.
 */
abstract class PositionListAdapter<T : Any, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
) : ListAdapter<T, PositionListAdapter.Holder<B>>(EqualItems<T>()) {

    /**
     * Holds the row's view binding, which show and actions extend.
     */
    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    /** Shows the item in its row. */
    abstract fun B.show(item: T)

    /** The row's buttons, each with what it does with the row's position. */
    abstract fun B.actions(): List<Pair<View, (Int) -> Unit>>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<B> {
        /**
         * Click listeners are set once, when the row is created. They read the position when
         * clicked, so rebinding a recycled row needs no new listener.
         */
        val holder = Holder(inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.actions().forEach { (view, action) ->
            view.setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(action) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = holder.binding.show(getItem(position))

    private class EqualItems<T : Any> : DiffUtil.ItemCallback<T>() {
        // Equal items count as the same row, so an edited item shows as one row removed and
        // another inserted.
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
