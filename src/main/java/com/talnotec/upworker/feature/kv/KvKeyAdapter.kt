/*
 * Binds KvKey items into the rows of a RecyclerView list. ListAdapter diffs each submitted list
 * with DIFF and rebinds only the rows that changed. Each bind fills the name and the detail texts
 * and sends menu button clicks to the owner's onMenu callback.
 */
package com.talnotec.upworker.feature.kv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.KvKey
import com.talnotec.upworker.databinding.ItemKvKeyBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The keys list: name, then its expiry and metadata when it has them; `keyMenuButton` opens its menu. */
class KvKeyAdapter(
    private val onMenu: (KvKey, View) -> Unit,
) : ListAdapter<KvKey, KvKeyAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemKvKeyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemKvKeyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val key = getItem(position)
        with(holder.binding) {
            keyNameText.text = key.name
            // Expiration is read as seconds since the epoch, so it is multiplied by 1000 for Date:
            // 1700000000 becomes 1700000000000 ms and is formatted in the default locale and time
            // zone. A JSON null metadata counts as absent. With neither part present the joined
            // text is empty, and the fallback line is shown.
            keyMetadataText.text = listOfNotNull(
                key.expiration?.let { "过期时间: " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it * 1000)) },
                key.metadata?.takeUnless { it.isJsonNull }?.let { "元数据: $it" },
            ).joinToString("\n").ifEmpty { "无元数据，永不过期" }
            keyMenuButton.setOnClickListener { onMenu(key, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<KvKey>() {
            // Rows match by key name, so a key whose expiry or metadata changes is rebound in
            // place rather than removed and inserted.
            override fun areItemsTheSame(old: KvKey, new: KvKey) = old.name == new.name
            override fun areContentsTheSame(old: KvKey, new: KvKey) = old == new
        }
    }
}
