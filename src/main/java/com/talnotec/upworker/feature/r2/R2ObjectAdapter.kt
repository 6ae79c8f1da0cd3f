/*
 * Binds each object to a row of its key and a short, human-readable size formatted with the row's
 * context. The row's buttons hand the object to onDownload or onDelete. The diff matches rows by
 * object key, so an object re-uploaded under the same key keeps its row and is redrawn only when
 * its fields differ.
 */
package com.talnotec.upworker.feature.r2

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.R2Object
import com.talnotec.upworker.databinding.ItemR2ObjectBinding

/** The objects of the selected bucket: key and size, with download and delete buttons. */
class R2ObjectAdapter(
    private val onDownload: (R2Object) -> Unit,
    private val onDelete: (R2Object) -> Unit,
) : ListAdapter<R2Object, R2ObjectAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemR2ObjectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemR2ObjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            objectKeyText.text = item.key
            // size is a byte count; formatShortFileSize turns it into a short string with a unit
            // suffix for the current locale.
            objectSizeText.text = Formatter.formatShortFileSize(root.context, item.size)
            btnDownload.setOnClickListener { onDownload(item) }
            btnDelete.setOnClickListener { onDelete(item) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<R2Object>() {
            override fun areItemsTheSame(old: R2Object, new: R2Object) = old.key == new.key
            override fun areContentsTheSame(old: R2Object, new: R2Object) = old == new
        }
    }
}
