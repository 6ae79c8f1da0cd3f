package com.talnotec.upworker.feature.zerotrust.access

import com.google.gson.Gson
import com.talnotec.upworker.core.model.AccessGroup
import com.talnotec.upworker.core.model.AccessRule

/** The rule types the add-rule dialog offers, as AccessRule's JSON keys with their labels, in the spinner's order. */
internal val RULE_TYPES = listOf(
    "email" to "邮箱",
    "email_domain" to "邮箱域名",
    "ip" to "IP 范围",
    "geo" to "国家/地区代码",
    "common_name" to "证书通用名",
    "everyone" to "所有人",
    "access_group" to "Access 组",
)

/** The rule of one type that the add-rule dialog builds from the value entered or picked. */
internal fun accessRule(type: String, value: String): AccessRule = when (type) {
    "email" -> AccessRule(email = mapOf("email" to value))
    "email_domain" -> AccessRule(emailDomain = mapOf("domain" to value))
    "ip" -> AccessRule(ip = mapOf("ip" to value))
    "geo" -> AccessRule(geo = mapOf("country_code" to listOf(value)))
    "common_name" -> AccessRule(commonName = mapOf("common_name" to value))
    "access_group" -> AccessRule(accessGroup = mapOf("id" to value))
    else -> AccessRule(everyone = emptyMap())
}

/**
 * A rule's type label and value for display, read from its JSON form so that every type shows;
 * a group rule shows the group's name when the group is known.
 */
internal fun AccessRule.describe(groups: List<AccessGroup>): Pair<String, String> {
    val (key, inner) = Gson().toJsonTree(this).asJsonObject.entrySet().firstOrNull() ?: return "?" to ""
    // Joins the inner values and flattens arrays, so {"country_code":["US"]} gives "US" and
    // "everyone" ({}) gives "". A non-object value shows as raw JSON.
    val value = if (!inner.isJsonObject) inner.toString() else inner.asJsonObject.entrySet().joinToString(", ") { (_, v) ->
        if (v.isJsonArray) v.asJsonArray.joinToString(", ") { it.asString } else if (v.isJsonPrimitive) v.asString else v.toString()
    }
    // An unknown key shows as is. A value that equals a known group's id shows that group's name.
    return (RULE_TYPES.find { it.first == key }?.second ?: key) to (groups.find { it.id == value }?.name ?: value)
}

/** "包含: 邮箱 a@b.com; 排除: …" for the policy and group rows. */
internal fun rulesSummary(
    include: List<AccessRule>?,
    exclude: List<AccessRule>?,
    require: List<AccessRule>?,
    groups: List<AccessGroup> = emptyList(),
): String = listOf("包含" to include, "排除" to exclude, "要求" to require)
    .filter { !it.second.isNullOrEmpty() }
    .joinToString("; ") { (label, rules) ->
        "$label: " + rules!!.joinToString(", ") { rule -> rule.describe(groups).let { "${it.first} ${it.second}".trim() } }
    }
    .ifEmpty { "无规则" }
