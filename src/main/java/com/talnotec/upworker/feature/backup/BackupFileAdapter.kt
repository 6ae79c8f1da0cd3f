/*
 * Lists backup file names as plain strings. Each row shows the name and, where
 * BackupRepository.timeOf can read a time from it, that time. Restore and delete taps pass the
 * name to the fragment's callbacks.
 */
package com.talnotec.upworker.feature.backup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.repository.BackupRepository
import com.talnotec.upworker.databinding.ItemBackupFileBinding
import java.text.SimpleDateFormat
import java.util.Locale

/** The backup files: name, the time its name gives, and restore and delete buttons. */
class BackupFileAdapter(
    private val onRestore: (String) -> Unit,
    private val onDelete: (String) -> Unit,
) : ListAdapter<String, BackupFileAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemBackupFileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBackupFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = getItem(position)
        with(holder.binding) {
            fileNameText.text = name
            // A null from timeOf leaves the time blank. The pattern is 24-hour and uses Locale.US,
            // so digits do not depend on the device language.
            fileTimeText.text = BackupRepository.timeOf(name)?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(it) }
            restoreButton.setOnClickListener { onRestore(name) }
            deleteButton.setOnClickListener { onDelete(name) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            // The name is both identity and content, so a row is replaced only when the file name
            // changes.
            override fun areItemsTheSame(old: String, new: String) = old == new
            override fun areContentsTheSame(old: String, new: String) = old == new
        }
    }
}
