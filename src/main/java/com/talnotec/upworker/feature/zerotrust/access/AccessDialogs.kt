/*
 * Holds the dialogs shared by the Access screens, plus small helpers for them. showForm replaces
 * the save button's listener after show(), so a form returning false stays open for correction.
 * The application, policy, group and rule forms prefill from an existing item or from defaults.
 * Their spinners map the selected position back to a fixed list, and onSave or onAdd gets a
 * request built only from the values checked at save. The rule lists of policies and groups come
 * from ruleLists and are read when saving.
 */
package com.talnotec.upworker.feature.zerotrust.access

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.core.model.AccessApplication
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.AccessPolicy
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.AccessRule
import com.talnotec.upworker.core.model.SaasApp
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogAddPolicyRuleBinding
import com.talnotec.upworker.databinding.DialogCreateAccessAppBinding
import com.talnotec.upworker.databinding.DialogGroupEditBinding
import com.talnotec.upworker.databinding.DialogPolicyEditBinding

/**
 * The spinner shows these in this order, and the selected position indexes back into this list.
 */
private val APP_TYPES = listOf("self_hosted", "saas", "ssh", "vnc", "bookmark")
/**
 * The stored decision is matched against this list. An unknown one selects the first entry.
 */
private val DECISIONS = listOf("allow", "deny", "non_identity", "bypass")

/** A dialog whose save button closes it only when [onSave] accepts the input. */
internal fun Fragment.showForm(title: String, view: View, onSave: () -> Boolean): AlertDialog =
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setView(view)
        .setPositiveButton(R.string.save, null)
        .setNegativeButton(R.string.cancel, null)
        .show()
        .apply { getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { if (onSave()) dismiss() } }

/** Asks before a delete; [action] runs when the user confirms. */
internal fun Fragment.confirmDelete(title: String, message: String, action: () -> Unit) {
    // The delete button closes the dialog through the builder's own handling, and cancel runs
    // nothing.
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.delete) { _, _ -> action() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

internal fun Spinner.offer(items: List<String>, selected: String? = null, onSelected: (Int) -> Unit = {}) {
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)
    // A missing or unknown value gives indexOf -1, which becomes 0. For example, "ssh" selects 2,
    // and null selects 0.
    setSelection(items.indexOf(selected).coerceAtLeast(0))
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
    // Called once at once, so dependent views match the initial selection. The listener may report
    // the same position again, so onSelected must tolerate repeats.
    onSelected(selectedItemPosition)
}

/**
 * Surrounding spaces are dropped, so "  " counts as empty.
 */
internal fun TextView.value() = text.toString().trim()

/** Creates an application, or edits [app]; the SaaS fields show for the SaaS type. */
internal fun Fragment.showApplicationDialog(app: AccessApplication?, onSave: (AccessApplicationRequest) -> Unit) {
    val b = DialogCreateAccessAppBinding.inflate(layoutInflater)
    b.appNameInput.setText(app?.name)
    b.appDomainInput.setText(app?.domain)
    // A new application starts with a "24h" session and a visible launcher.
    b.sessionDurationInput.setText(app?.sessionDuration ?: "24h")
    b.appLauncherSwitch.isChecked = app?.appLauncherVisible ?: true
    b.autoRedirectSwitch.isChecked = app?.autoRedirectToIdentity ?: false
    b.saasSpEntityIdInput.setText(app?.saasApp?.spEntityId)
    b.saasConsumerUrlInput.setText(app?.saasApp?.consumerServiceUrl)
    b.saasNameIdFormatInput.setText(app?.saasApp?.nameIdFormat ?: "email")
    // offer runs this at once, so the SaaS card is shown or hidden to match the initial type
    // before the dialog opens.
    b.appTypeSpinner.offer(APP_TYPES, app?.type) { b.saasConfigCard.isVisible = APP_TYPES[it] == "saas" }
    showForm(if (app == null) "创建 Access 应用" else "编辑 Access 应用", b.root) {
        val name = b.appNameInput.value()
        // Returning false keeps the dialog and its input open.
        if (name.isEmpty()) {
            showToast("请输入应用名称")
            return@showForm false
        }
        val type = APP_TYPES[b.appTypeSpinner.selectedItemPosition]
        // SaaS fields are sent only for the saas type. Values typed before switching to another
        // type are dropped.
        val saas = if (type != "saas") null else SaasApp(
            b.saasSpEntityIdInput.value(), b.saasConsumerUrlInput.value(), b.saasNameIdFormatInput.value(),
        )
        onSave(
            AccessApplicationRequest(
                name = name,
                domain = b.appDomainInput.value().ifEmpty { null },
                type = type,
                sessionDuration = b.sessionDurationInput.value().ifEmpty { null },
                appLauncherVisible = b.appLauncherSwitch.isChecked,
                autoRedirectToIdentity = b.autoRedirectSwitch.isChecked,
                saasApp = saas,
            )
        )
        // The dialog closes right after onSave returns. The request's outcome arrives later as a
        // message.
        true
    }
}

/** Adds a policy, or edits [policy], with its include, exclude and require rules. */
internal fun Fragment.showPolicyDialog(policy: AccessPolicy?, groups: List<AccessGroup>, onSave: (AccessPolicyRequest) -> Unit) {
    val b = DialogPolicyEditBinding.inflate(layoutInflater)
    b.policyNameInput.setText(policy?.name)
    // No precedence leaves the field empty.
    b.precedenceInput.setText(policy?.precedence?.toString())
    b.sessionDurationInput.setText(policy?.sessionDuration)
    b.decisionSpinner.offer(DECISIONS, policy?.decision)
    // The three rule lists are bound into the dialog's view, start with the item's rules and can
    // use the groups. Their rules are read only at save.
    val (include, exclude, require) = ruleLists(b.root, policy?.include, policy?.exclude, policy?.require, groups)
    showForm(if (policy == null) "添加策略" else "编辑策略", b.root) {
        val name = b.policyNameInput.value()
        if (name.isEmpty()) {
            showToast("请输入策略名称")
            return@showForm false
        }
        onSave(
            AccessPolicyRequest(
                name = name,
                decision = DECISIONS[b.decisionSpinner.selectedItemPosition],
                precedence = b.precedenceInput.value().toIntOrNull(),
                include = include.rules,
                exclude = exclude.rules,
                require = require.rules,
                sessionDuration = b.sessionDurationInput.value().ifEmpty { null },
            )
        )
        true
    }
}

/** Creates a group, or edits [group], with its three rule lists. */
internal fun Fragment.showGroupDialog(group: AccessGroup?, groups: List<AccessGroup>, onSave: (AccessGroupRequest) -> Unit) {
    val b = DialogGroupEditBinding.inflate(layoutInflater)
    b.groupNameInput.setText(group?.name)
    // A new group starts as not default.
    b.isDefaultSwitch.isChecked = group?.isDefault ?: false
    val (include, exclude, require) = ruleLists(b.root, group?.include, group?.exclude, group?.require, groups)
    showForm(if (group == null) "创建 Access 组" else "编辑 Access 组", b.root) {
        val name = b.groupNameInput.value()
        if (name.isEmpty()) {
            showToast("请输入组名称")
            return@showForm false
        }
        // The arguments are positional: name, include, exclude, require, then the default flag.
        onSave(AccessGroupRequest(name, include.rules, exclude.rules, require.rules, b.isDefaultSwitch.isChecked))
        true
    }
}

/** Picks a rule type and enters its value; a group rule picks one of the account's groups. */
internal fun Fragment.showAddRuleDialog(groups: List<AccessGroup>, onAdd: (AccessRule) -> Unit) {
    val b = DialogAddPolicyRuleBinding.inflate(layoutInflater)
    // In RULE_TYPES' order: the view each type shows, and its input where it has one
    val views = listOf(b.emailLayout, b.emailDomainLayout, b.ipLayout, b.geoLayout, b.commonNameLayout, b.everyoneText, b.groupLayout)
    // Only the first five types have inputs. The save reads inputs[position] only for other types
    // than group and everyone, so those two must come after the five input types.
    val inputs = listOf(b.emailInput, b.emailDomainInput, b.ipInput, b.geoInput, b.commonNameInput)
    // Group names are shown in the order of groups, so the spinner position indexes straight into
    // that list.
    b.groupSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, groups.map { it.name })
    // Exactly one view is visible: the one at the chosen type's index.
    b.ruleTypeSpinner.offer(RULE_TYPES.map { it.second }) { type -> views.forEachIndexed { i, v -> v.isVisible = i == type } }
    showForm("添加规则", b.root) {
        val position = b.ruleTypeSpinner.selectedItemPosition
        val type = RULE_TYPES[position].first
        val value = when (type) {
            "access_group" -> groups.getOrNull(b.groupSpinner.selectedItemPosition)?.id ?: return@showForm false
            "everyone" -> ""
            else -> inputs[position].value()
        }
        // The rule is handed to onAdd and the dialog closes.
        onAdd(accessRule(type, value))
        true
    }
}
