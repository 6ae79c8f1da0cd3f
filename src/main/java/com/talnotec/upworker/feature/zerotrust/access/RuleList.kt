package com.talnotec.upworker.feature.zerotrust.access

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.R
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessRule

/** One of a dialog's include, exclude and require lists: its rows, its empty text and its add button. */
internal class RuleList(
    fragment: Fragment,
    root: View,
    listId: Int,
    emptyId: Int,
    addId: Int,
    initial: List<AccessRule>?,
    groups: List<AccessGroup>,
) {
    /**
     * A copy: dialog edits never touch the policy's or group's own list, and a cancel discards
     * them.
     */
    val rules = initial.orEmpty().toMutableList()
    private val empty = root.findViewById<View>(emptyId)!!
    /**
     * The adapter shares this list, so an add here or a delete there is seen by both.
     */
    private val adapter = PolicyRuleAdapter(rules, groups, ::show)

    init {
        root.findViewById<RecyclerView>(listId)!!.adapter = adapter
        root.findViewById<View>(addId)!!.setOnClickListener {
            // The added rule goes to the end of this list.
            fragment.showAddRuleDialog(groups) { rule ->
                rules.add(rule)
                show()
            }
        }
        // Sets the empty text for the initial rules.
        show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun show() {
        // Redraws every row on each change.
        adapter.notifyDataSetChanged()
        empty.isVisible = rules.isEmpty()
    }
}

/**
 * The three rule lists of dialog_policy_edit or dialog_group_edit, which share these ids:
 * include, exclude and require, filled with the given rules.
 */
internal fun Fragment.ruleLists(
    root: View,
    include: List<AccessRule>?,
    exclude: List<AccessRule>?,
    require: List<AccessRule>?,
    groups: List<AccessGroup>,
) = Triple(
    RuleList(this, root, R.id.includeRulesRecyclerView, R.id.noIncludeRulesText, R.id.addIncludeRuleButton, include, groups),
    RuleList(this, root, R.id.excludeRulesRecyclerView, R.id.noExcludeRulesText, R.id.addExcludeRuleButton, exclude, groups),
    RuleList(this, root, R.id.requireRulesRecyclerView, R.id.noRequireRulesText, R.id.addRequireRuleButton, require, groups),
)
