/*
 * Binds UnifiedDomain items to ItemCustomDomainBinding rows through ListAdapter, whose DIFF
 * callback lets each submitted list rebind only the rows that changed; a row's menu button hands
 * its item and the button to onMenu.
 */
package com.talnotec.upworker.feature.route

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.databinding.ItemCustomDomainBinding

/** The custom domains of Workers, Pages and R2: hostname, and the kind and name of what serves it. */
class CustomDomainAdapter(
    private val onMenu: (UnifiedDomain, View) -> Unit,
) : ListAdapter<UnifiedDomain, CustomDomainAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemCustomDomainBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCustomDomainBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val domain = getItem(position)
        with(holder.binding) {
            domainHostnameText.text = domain.hostname
            // getValue throws for a type missing from TYPE_LABELS; a PAGES domain with target blog
            // reads "Pages: blog".
            domainScriptText.text = "${TYPE_LABELS.getValue(domain.type)}: ${domain.target}"
            // Set again on every bind so a reused holder reports its current item; it is the
            // button, which the caller uses as the menu anchor.
            domainMenuButton.setOnClickListener { onMenu(domain, it) }
        }
    }

    private companion object {
        val TYPE_LABELS = mapOf(DomainType.WORKER to "Worker", DomainType.PAGES to "Pages", DomainType.R2 to "R2")

        val DIFF = object : DiffUtil.ItemCallback<UnifiedDomain>() {
            // Rows match by id and are rebound only when equals tells the items apart.
            override fun areItemsTheSame(old: UnifiedDomain, new: UnifiedDomain) = old.id == new.id
            override fun areContentsTheSame(old: UnifiedDomain, new: UnifiedDomain) = old == new
        }
    }
}
