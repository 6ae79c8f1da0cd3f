package com.talnotec.upworker.feature.zerotrust

import android.widget.TextView
import androidx.core.view.isVisible
import com.talnotec.upworker.core.common.UiState

/** A time as Cloudflare gives it (ISO 8601), to the second, or "-" when there is none. */
internal fun shortTime(at: String?): String = at?.take(19)?.replace('T', ' ') ?: "-"

/** A detail line: the label, then the value or "-". */
internal fun labelled(label: String, value: Any?): String = "$label: ${value?.toString()?.ifEmpty { null } ?: "-"}"

/** Shows a list's state: its items, or the empty text with the error or [emptyText]. */
internal fun <T> UiState<List<T>>.show(empty: TextView, emptyText: String, submit: (List<T>) -> Unit) {
    // Loading and errors submit an empty list, so earlier items are cleared.
    val items = (this as? UiState.Success)?.data.orEmpty()
    // The empty text stays hidden while loading and shows after an error or an empty result.
    empty.isVisible = this !is UiState.Loading && items.isEmpty()
    // An error without a message falls back to the empty text.
    empty.text = (this as? UiState.Error)?.message ?: emptyText
    submit(items)
}
