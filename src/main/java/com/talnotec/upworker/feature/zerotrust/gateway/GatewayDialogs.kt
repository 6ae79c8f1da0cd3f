package com.talnotec.upworker.feature.zerotrust.gateway

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.talnotec.upworker.core.model.GatewayList
import com.talnotec.upworker.core.model.GatewayListItem
import com.talnotec.upworker.core.model.GatewayListRequest
import com.talnotec.upworker.core.model.GatewayLocation
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.GatewayRule
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.LocationNetwork
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogCreateGatewayListBinding
import com.talnotec.upworker.databinding.DialogCreateGatewayRuleBinding
import com.talnotec.upworker.databinding.DialogCreateLocationBinding
import com.talnotec.upworker.feature.zerotrust.access.offer
import com.talnotec.upworker.feature.zerotrust.access.showForm
import com.talnotec.upworker.feature.zerotrust.access.value

/**
 * Positions in RULE_TYPES also index SELECTORS, the field groups and inputs of showRuleDialog, and
 * the type spinner. All of them must keep one order.
 */
private val RULE_TYPES = listOf("dns", "http", "l4")
private val ACTIONS = listOf("block", "allow")
/**
 * The list type spinner's position indexes this list.
 */
private val LIST_TYPES = listOf("DOMAIN", "IP", "URL", "EMAIL", "SERIAL")

/** For each rule type, in RULE_TYPES' order, the selector that each of its inputs matches. */
private val SELECTORS = listOf(
    listOf("dns.fqdn", "dns.query_rtype"),
    listOf("http.request.host", "http.request.method", "http.request.uri.path"),
    listOf("net.dst.port", "net.protocol", "net.src.ip"),
)

/** Selectors compared with a number or an IP address, which are written without quotes. */
private val UNQUOTED = setOf("net.dst.port", "net.src.ip")

/** The rule's match expression: each filled input compared with its selector, joined by "and". */
private fun traffic(selectors: List<String>, values: List<String>) =
    selectors.zip(values).filter { it.second.isNotEmpty() }
        .joinToString(" and ") { (selector, v) -> if (selector in UNQUOTED) "$selector == $v" else "$selector == \"$v\"" }

/** The value that an expression written by [traffic] compares each selector with. */
private fun trafficValues(traffic: String?): Map<String, String> =
    traffic.orEmpty().split(" and ").filter { " == " in it }
        .associate { it.substringBefore(" == ").trim() to it.substringAfter(" == ").trim().removeSurrounding("\"") }

/** The entries typed one a line (or separated by commas). */
private fun TextView.entries() = value().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }

/** Creates a rule, or edits [rule]; the chosen type shows its own match fields. */
internal fun Fragment.showRuleDialog(rule: GatewayRule?, onSave: (GatewayRuleRequest) -> Unit) {
    val b = DialogCreateGatewayRuleBinding.inflate(layoutInflater)
    // Same order as RULE_TYPES and SELECTORS, one group per type.
    val fields = listOf(b.dnsFields, b.httpFields, b.l4Fields)
    val inputs = listOf(
        listOf(b.dnsHostInput, b.dnsQueryTypeInput),
        listOf(b.httpHostInput, b.httpMethodInput, b.httpPathInput),
        listOf(b.l4DestPortInput, b.l4ProtocolInput, b.l4SourceIpInput),
    )
    // Reads back only "selector == value" parts joined by " and "; keys that match no input are
    // ignored.
    val values = trafficValues(rule?.traffic)
    // Both lists flatten to eight entries in the same order, so each selector meets its own input.
    // A selector absent from the expression clears its input.
    SELECTORS.flatten().zip(inputs.flatten()).forEach { (selector, input) -> input.setText(values[selector]) }
    b.ruleNameInput.setText(rule?.name)
    b.descriptionInput.setText(rule?.description)
    b.precedenceInput.setText(rule?.precedence?.toString())
    b.enabledSwitch.isChecked = rule?.enabled ?: true
    // An action this dialog does not offer stays selectable, so editing keeps it
    val actions = (ACTIONS + listOfNotNull(rule?.action?.takeIf { it.isNotEmpty() })).distinct()
    b.actionSpinner.offer(actions, rule?.action)
    // The rule's first filter, uppercased, picks the matching label. Choosing a type shows only
    // that type's field group.
    b.ruleTypeSpinner.offer(RULE_TYPES.map { it.uppercase() }, rule?.filters?.firstOrNull()?.uppercase()) { type ->
        fields.forEachIndexed { i, v -> v.isVisible = i == type }
    }
    showForm(if (rule == null) "创建 Gateway 规则" else "编辑 Gateway 规则", b.root) {
        val name = b.ruleNameInput.value()
        if (name.isEmpty()) {
            showToast("请输入规则名称")
            return@showForm false
        }
        // This position indexes RULE_TYPES, SELECTORS and inputs alike.
        val type = b.ruleTypeSpinner.selectedItemPosition
        onSave(
            GatewayRuleRequest(
                name = name,
                description = b.descriptionInput.value().ifEmpty { null },
                precedence = b.precedenceInput.value().toIntOrNull(),
                enabled = b.enabledSwitch.isChecked,
                action = actions[b.actionSpinner.selectedItemPosition],
                filters = listOf(RULE_TYPES[type]),
                traffic = traffic(SELECTORS[type], inputs[type].map { it.value() }),
            )
        )
        true
    }
}

/**
 * Creates a list with its items, or edits the items of [list], whose current ones are [items]:
 * an existing list keeps its name, type and description.
 */
internal fun Fragment.showListDialog(list: GatewayList?, items: List<String>, onSave: (GatewayListRequest) -> Unit) {
    val b = DialogCreateGatewayListBinding.inflate(layoutInflater)
    b.listNameInput.setText(list?.name)
    b.descriptionInput.setText(list?.description)
    b.itemsInput.setText(items.joinToString("\n"))
    b.listTypeSpinner.offer(LIST_TYPES, list?.type)
    // When editing, name, type and description are locked, but their prefilled values still go
    // into the request.
    listOf(b.listNameInput, b.listTypeSpinner, b.descriptionInput).forEach { it.isEnabled = list == null }
    showForm(if (list == null) "创建 Gateway 列表" else "编辑列表条目", b.root) {
        val name = b.listNameInput.value()
        if (name.isEmpty()) {
            showToast("请输入列表名称")
            return@showForm false
        }
        onSave(
            GatewayListRequest(
                name = name,
                type = LIST_TYPES[b.listTypeSpinner.selectedItemPosition],
                description = b.descriptionInput.value().ifEmpty { null },
                items = b.itemsInput.entries().distinct().map(::GatewayListItem),
            )
        )
        true
    }
}

/** Creates a location, or edits [location]: its name and its networks in CIDR notation. */
internal fun Fragment.showLocationDialog(location: GatewayLocation?, onSave: (GatewayLocationRequest) -> Unit) {
    val b = DialogCreateLocationBinding.inflate(layoutInflater)
    b.locationNameInput.setText(location?.name)
    b.networksInput.setText(location?.networks.orEmpty().joinToString("\n") { it.network })
    showForm(if (location == null) "创建 Gateway 位置" else "编辑 Gateway 位置", b.root) {
        val name = b.locationNameInput.value()
        if (name.isEmpty()) {
            showToast("请输入位置名称")
            return@showForm false
        }
        // Networks are not deduplicated, and an empty box gives an empty list.
        onSave(GatewayLocationRequest(name, b.networksInput.entries().map(::LocationNetwork)))
        true
    }
}
