/*
 * Binds each bucket to a row showing its name and a location label, where a null location reads as
 * automatic. A click on the row goes to onClick. The menu button passes both the bucket and the
 * button view to onMenu, so a popup can anchor to it. The diff matches rows by bucket name and
 * redraws a row whenever any field differs.
 */
package com.talnotec.upworker.feature.r2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.databinding.ItemR2BucketBinding

/** The buckets: name and location; a click selects the bucket, `bucketMenuButton` opens its menu. */
class R2BucketAdapter(
    private val onClick: (R2Bucket) -> Unit,
    private val onMenu: (R2Bucket, View) -> Unit,
) : ListAdapter<R2Bucket, R2BucketAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemR2BucketBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemR2BucketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bucket = getItem(position)
        with(holder.binding) {
            bucketNameText.text = bucket.name
            // Example: location "eu" gives "位置: eu"; null gives "位置: 自动".
            bucketLocationText.text = "位置: ${bucket.location ?: "自动"}"
            root.setOnClickListener { onClick(bucket) }
            bucketMenuButton.setOnClickListener { onMenu(bucket, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<R2Bucket>() {
            override fun areItemsTheSame(old: R2Bucket, new: R2Bucket) = old.name == new.name
            override fun areContentsTheSame(old: R2Bucket, new: R2Bucket) = old == new
        }
    }
}
