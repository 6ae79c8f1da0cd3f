/*
 * Draws tunnels in the list and one tunnel's connections in its detail dialog. TunnelAdapter
 * compares submitted tunnels by id and content, and sends a row click, the configure button and
 * the delete button to three separate callbacks. TunnelConnectionAdapter binds a list given to it
 * at construction and has no way to change it afterwards. tunnelStatus is shared with the detail
 * dialog, so both show the same status label.
 */
package com.talnotec.upworker.feature.zerotrust.tunnel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.CloudflareTunnel
import com.talnotec.upworker.core.model.ColoConnection
import com.talnotec.upworker.databinding.ItemTunnelBinding
import com.talnotec.upworker.databinding.ItemTunnelConnectionBinding
import com.talnotec.upworker.feature.zerotrust.labelled
import com.talnotec.upworker.feature.zerotrust.shortTime

/**
 * Maps the four known status values to display labels. Any other value is shown as it came, so
 * pending stays pending, and null shows as a dash.
 */
internal fun tunnelStatus(status: String?) = when (status) {
    "healthy" -> "健康"
    "degraded" -> "降级"
    "down" -> "离线"
    "inactive" -> "未运行"
    else -> status ?: "-"
}

/** The tunnels: type, status, connections and creation date; a click opens the detail. */
class TunnelAdapter(
    private val onOpen: (CloudflareTunnel) -> Unit,
    private val onConfigure: (CloudflareTunnel) -> Unit,
    private val onDelete: (CloudflareTunnel) -> Unit,
) : ListAdapter<CloudflareTunnel, TunnelAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemTunnelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTunnelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tunnel = getItem(position)
        with(holder.binding) {
            tunnelNameText.text = tunnel.name
            // A tunnel without a type is labelled cfd_tunnel.
            tunnelTypeChip.text = tunnel.tunType ?: "cfd_tunnel"
            statusChip.text = tunnelStatus(tunnel.status)
            connectionsText.text = "${tunnel.connections.size} 个连接"
            // Shows each data centre once, so three connections at two centres list two names.
            // Null names are dropped.
            connectionDetailsText.text = tunnel.connections.mapNotNull { it.coloName }.distinct().joinToString(", ")
            connectionDetailsText.isVisible = tunnel.connections.isNotEmpty()
            createdDateText.text = "创建于 ${shortTime(tunnel.createdAt)}"
            // A click anywhere else on the row opens the detail; the two buttons take their own
            // clicks.
            root.setOnClickListener { onOpen(tunnel) }
            configButton.setOnClickListener { onConfigure(tunnel) }
            deleteButton.setOnClickListener { onDelete(tunnel) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CloudflareTunnel>() {
            override fun areItemsTheSame(old: CloudflareTunnel, new: CloudflareTunnel) = old.id == new.id
            override fun areContentsTheSame(old: CloudflareTunnel, new: CloudflareTunnel) = old == new
        }
    }
}

/** A tunnel's connections in its detail dialog: data centre, origin, opening time and client. */
class TunnelConnectionAdapter(private val connections: List<ColoConnection>) :
    RecyclerView.Adapter<TunnelConnectionAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTunnelConnectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTunnelConnectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = connections.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conn = connections[position]
        with(holder.binding) {
            coloNameText.text = conn.coloName ?: "-"
            // A connection waiting to reconnect gets its own chip text; any other connection is
            // shown as connected.
            connectionStatusChip.text = if (conn.isPendingReconnect) "等待重连" else "已连接"
            originIpText.text = labelled("源站 IP", conn.originIp)
            openedAtText.text = "建立于 ${shortTime(conn.openedAt)}"
            // A missing client version or client id each shows a dash.
            clientInfoText.text = "cloudflared ${conn.clientVersion ?: "-"} (${conn.clientId ?: "-"})"
        }
    }
}
