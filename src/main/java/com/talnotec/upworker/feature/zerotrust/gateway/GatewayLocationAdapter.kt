/*
 * Binds Gateway locations into rows through a ListAdapter that compares submitted lists using
 * DIFF, and passes each row's location to the edit and delete callbacks.
 */
package com.talnotec.upworker.feature.zerotrust.gateway

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.databinding.ItemGatewayLocationBinding

/** The Gateway locations: networks, the DNS over HTTPS address and the resolver IPs. */
class GatewayLocationAdapter(
    private val onEdit: (GatewayLocation) -> Unit,
    private val onDelete: (GatewayLocation) -> Unit,
) : ListAdapter<GatewayLocation, GatewayLocationAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemGatewayLocationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemGatewayLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val location = getItem(position)
        with(holder.binding) {
            locationNameText.text = location.name
            // Networks are joined with commas. A null or empty list gives an empty string, which
            // ifEmpty replaces with a placeholder.
            locationNetworksText.text = "网络: " + location.networks.orEmpty().joinToString { it.network }.ifEmpty { "无" }
            locationDnsText.text = location.dohSubdomain?.let { "DoH: https://$it.cloudflare-gateway.com/dns-query" }.orEmpty()
            // A missing address shows a dash rather than the word null.
            dnsIpv4Text.text = "IPv4: ${location.ipv4Destination ?: "-"}"
            dnsIpv6Text.text = "IPv6: ${location.ip ?: "-"}"
            locationClientsText.text = if (location.clientDefault) "WARP 客户端默认位置" else "非默认位置"
            editButton.setOnClickListener { onEdit(location) }
            deleteButton.setOnClickListener { onDelete(location) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GatewayLocation>() {
            // Matching by id lets an edited location redraw in its row instead of being removed
            // and re-added.
            override fun areItemsTheSame(old: GatewayLocation, new: GatewayLocation) = old.id == new.id
            override fun areContentsTheSame(old: GatewayLocation, new: GatewayLocation) = old == new
        }
    }
}
