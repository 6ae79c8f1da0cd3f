/* Stand-in of Cloudflare's API: Zero Trust Access applications, their policies, and groups. */
package stubs.cloudflare

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

class AccessState {
    /** Per account: applications (each holding its "policies") and groups, by id. */
    val apps = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val groups = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
}

val CloudflareStandIn.accessState get() = state(AccessState::class.java, ::AccessState)

internal fun CloudflareStandIn.accessRoutes() {
    fun apps(call: Call) = accessState.apps.getOrPut(call["account"]) { LinkedHashMap() }
    fun groups(call: Call) = accessState.groups.getOrPut(call["account"]) { LinkedHashMap() }
    fun nameMissing(body: JsonObject) = body.get("name")?.asString.isNullOrBlank()

    /** The body's fields over the stored ones; id, creation time and policies stay. */
    fun JsonObject.merge(body: JsonObject) = apply {
        body.entrySet().filter { it.key !in setOf("id", "created_at", "policies") }.forEach { add(it.key, it.value) }
        addProperty("updated_at", Instant.now().toString())
    }

    fun created(body: JsonObject) = JsonObject().apply {
        addProperty("id", newId())
        addProperty("created_at", Instant.now().toString())
    }.merge(body)

    /** Refuses what Cloudflare refuses: no name, or a self-hosted application without a domain. */
    fun appRefusal(body: JsonObject): Reply? = when {
        nameMissing(body) -> fail(400, "name is required", 12130)
        (body.get("type")?.asString ?: "self_hosted") == "self_hosted" && body.get("domain")?.asString.isNullOrBlank() ->
            fail(400, "domain is required for self_hosted applications", 12130)
        else -> null
    }

    // Every application comes back at once, with no paging result_info as Cloudflare sends.
    route("GET", "accounts/{account}/access/apps") { call -> ok(apps(call).values.toList()) }
    route("POST", "accounts/{account}/access/apps") { call ->
        val body = call.json()
        appRefusal(body) ?: created(body).also {
            it.add("policies", JsonArray())
            apps(call)[it["id"].asString] = it
        }.let(::ok)
    }
    route("GET", "accounts/{account}/access/apps/{app}") { call ->
        apps(call)[call["app"]]?.let(::ok) ?: fail(404, "application not found", 12124)
    }
    route("PUT", "accounts/{account}/access/apps/{app}") { call ->
        val app = apps(call)[call["app"]] ?: return@route fail(404, "application not found", 12124)
        val body = call.json()
        appRefusal(body) ?: ok(app.merge(body))
    }
    route("DELETE", "accounts/{account}/access/apps/{app}") { call ->
        apps(call).remove(call["app"])?.let { ok(mapOf("id" to call["app"])) } ?: fail(404, "application not found", 12124)
    }

    fun policies(call: Call) = apps(call)[call["app"]]?.getAsJsonArray("policies")
    route("POST", "accounts/{account}/access/apps/{app}/policies") { call ->
        val policies = policies(call) ?: return@route fail(404, "application not found", 12124)
        val body = call.json()
        // Only a missing name is refused; Cloudflare also requires a decision and include rules.
        if (nameMissing(body)) fail(400, "name is required", 12130) else ok(created(body).also(policies::add))
    }
    route("PUT", "accounts/{account}/access/apps/{app}/policies/{policy}") { call ->
        val policy = policies(call)?.map { it.asJsonObject }?.find { it["id"].asString == call["policy"] }
            ?: return@route fail(404, "policy not found", 12124)
        val body = call.json()
        if (nameMissing(body)) fail(400, "name is required", 12130) else ok(policy.merge(body))
    }
    route("DELETE", "accounts/{account}/access/apps/{app}/policies/{policy}") { call ->
        val policies = policies(call) ?: return@route fail(404, "application not found", 12124)
        if (policies.removeAll { it.asJsonObject["id"].asString == call["policy"] }) ok(mapOf("id" to call["policy"]))
        else fail(404, "policy not found", 12124)
    }

    route("GET", "accounts/{account}/access/groups") { call -> ok(groups(call).values.toList()) }
    route("POST", "accounts/{account}/access/groups") { call ->
        val body = call.json()
        // Cloudflare also requires include rules for a group; only the name is checked here.
        if (nameMissing(body)) fail(400, "name is required", 12130)
        else ok(created(body).also { groups(call)[it["id"].asString] = it })
    }
    route("PUT", "accounts/{account}/access/groups/{group}") { call ->
        val group = groups(call)[call["group"]] ?: return@route fail(404, "group not found", 12124)
        val body = call.json()
        if (nameMissing(body)) fail(400, "name is required", 12130) else ok(group.merge(body))
    }
    route("DELETE", "accounts/{account}/access/groups/{group}") { call ->
        groups(call).remove(call["group"])?.let { ok(mapOf("id" to call["group"])) } ?: fail(404, "group not found", 12124)
    }
}
