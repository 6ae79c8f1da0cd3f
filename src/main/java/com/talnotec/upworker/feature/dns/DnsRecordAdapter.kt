/*
 * Binds DnsRecord items to item_dns_record rows through ListAdapter, which diffs each submitted
 * list off the main thread using DIFF and updates only the rows that changed. The menu button
 * passes the row's record and the button itself to the onMenu callback.
 */
package com.talnotec.upworker.feature.dns

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.databinding.ItemDnsRecordBinding

/** The zone's records: type, name, content, TTL and proxy status; `dnsMenuButton` opens the record's menu. */
class DnsRecordAdapter(
    private val onMenu: (DnsRecord, View) -> Unit,
) : ListAdapter<DnsRecord, DnsRecordAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemDnsRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDnsRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = getItem(position)
        with(holder.binding) {
            dnsTypeText.text = record.type
            dnsNameText.text = record.name
            dnsContentText.text = record.content
            // A TTL of 1 is shown as automatic; any other value is shown in seconds.
            dnsTtlText.text = if (record.ttl == 1) "TTL: 自动" else "TTL: ${record.ttl} 秒"
            dnsProxiedText.text = if (record.proxied) "已代理" else "仅 DNS"
            // Set on every bind so that the click carries the record currently bound to this
            // recycled row.
            dnsMenuButton.setOnClickListener { onMenu(record, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<DnsRecord>() {
            // Items match by id, so two records without an id count as the same item.
            override fun areItemsTheSame(old: DnsRecord, new: DnsRecord) = old.id == new.id
            override fun areContentsTheSame(old: DnsRecord, new: DnsRecord) = old == new
        }
    }
}
