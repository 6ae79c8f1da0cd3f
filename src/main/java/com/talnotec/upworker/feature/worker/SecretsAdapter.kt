package com.talnotec.upworker.feature.worker

import com.talnotec.upworker.databinding.ItemSecretBinding

/** A script's secrets as (name, new value): only the names show, values are never read back. */
class SecretsAdapter(
    private val onEditSecret: (Int) -> Unit,
    private val onRemoveSecret: (Int) -> Unit,
) : PositionListAdapter<Pair<String, String>, ItemSecretBinding>(ItemSecretBinding::inflate) {
    override fun ItemSecretBinding.show(item: Pair<String, String>) {
        secretNameText.text = item.first
    }

    /**
     * The edit button comes first and the delete button second; each gets the row's position.
     */
    override fun ItemSecretBinding.actions() = listOf(editSecretBtn to onEditSecret, deleteSecretBtn to onRemoveSecret)
}
