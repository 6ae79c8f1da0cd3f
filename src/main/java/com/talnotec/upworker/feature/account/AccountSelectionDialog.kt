/*
 * The toolbar's account dialog lists the accounts with a radio button on the default one. Tapping
 * a card makes that account the default through the view model and closes the dialog. The list is
 * the accounts value at the moment the dialog opens.
 */
package com.talnotec.upworker.feature.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.databinding.DialogAccountSelectionBinding
import com.talnotec.upworker.databinding.ItemAccountSelectionBinding

/** The toolbar's account switcher: the account picked becomes the default one. */
fun AppCompatActivity.showAccountSelectionDialog(viewModel: AccountViewModel) {
    val binding = DialogAccountSelectionBinding.inflate(layoutInflater)
    val dialog = MaterialAlertDialogBuilder(this).setView(binding.root).create()
    binding.accountRecyclerView.adapter = AccountSelectionAdapter { account ->
        viewModel.setDefaultAccount(account)
        dialog.dismiss()
    }.apply { submitList(viewModel.accounts.value.orEmpty()) }
    binding.cancelButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

class AccountSelectionAdapter(
    private val onSelect: (Account) -> Unit,
) : ListAdapter<Account, AccountSelectionAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemAccountSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAccountSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = getItem(position)
        with(holder.binding) {
            // The first character, uppercased; an empty name gives an empty initial.
            accountInitial.text = account.name.take(1).uppercase()
            accountName.text = account.name
            accountId.text = account.accountId
            // The radio button only shows the default; selection goes through the card's click
            // listener.
            accountRadioButton.isChecked = account.isDefault
            // Set on every bind so a recycled card selects the account it now shows.
            accountCard.setOnClickListener { onSelect(account) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Account>() {
            // Same diffing as AccountAdapter: the Room id identifies a row and data-class equality
            // decides a redraw.
            override fun areItemsTheSame(old: Account, new: Account) = old.id == new.id
            override fun areContentsTheSame(old: Account, new: Account) = old == new
        }
    }
}
