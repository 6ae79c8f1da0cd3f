/*
 * Binds Account rows in a ListAdapter. DiffUtil treats rows with the same Room id as one item and
 * redraws a row when any field of the data class differs. The more button passes the account and
 * the tapped view to onMore; the list fragment uses that view to anchor its popup menu.
 */
package com.talnotec.upworker.feature.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.databinding.ItemAccountBinding

/** The accounts list: name, account id, zone id and the default chip; `moreBtn` opens the item's menu. */
class AccountAdapter(
    private val onMore: (Account, View) -> Unit,
) : ListAdapter<Account, AccountAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = getItem(position)
        with(holder.binding) {
            accountNameText.text = account.name
            accountIdText.text = "Account ID: ${account.accountId}"
            // A null zoneId shows "未设置"; an empty string shows nothing after the label.
            zoneIdText.text = "Zone ID: ${account.zoneId ?: "未设置"}"
            defaultChip.visibility = if (account.isDefault) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled holder reports the account it
            // now shows.
            moreBtn.setOnClickListener { onMore(account, it) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Account>() {
            // Identity is the Room id, so an edited account animates in place instead of being
            // removed and re-added.
            override fun areItemsTheSame(old: Account, new: Account) = old.id == new.id
            override fun areContentsTheSame(old: Account, new: Account) = old == new
        }
    }
}
