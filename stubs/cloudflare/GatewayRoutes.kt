/*
 * Stand-in of Cloudflare's API: Zero Trust Gateway rules, lists (with their items) and locations,
 * and Access service tokens.
 */
package stubs.cloudflare

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant

/**
 * Each kind of object is kept per account as a JSON object, and creation checks only for a name,
 * where Cloudflare also requires fields such as a rule's action or a list's type.
 */
class GatewayState {
    /** Per account, by id. A list's items are kept in [listItems] under the list's id. */
    val rules = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val lists = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val listItems = mutableMapOf<String, LinkedHashSet<String>>()
    val locations = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val serviceTokens = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
}

val CloudflareStandIn.gatewayState get() = state(GatewayState::class.java, ::GatewayState)

internal fun CloudflareStandIn.gatewayRoutes() {
    val base = "accounts/{account}/gateway"
    fun MutableMap<String, LinkedHashMap<String, JsonObject>>.of(call: Call) = getOrPut(call["account"]) { LinkedHashMap() }
    fun nameMissing(body: JsonObject) = body.get("name")?.asString.isNullOrBlank()
    fun notFound(what: String) = fail(404, "$what not found", 7003)

    /** The body's fields over the stored ones; the id and creation time stay. */
    fun JsonObject.merge(body: JsonObject) = apply {
        body.entrySet().filter { it.key !in setOf("id", "created_at") }.forEach { add(it.key, it.value) }
        addProperty("updated_at", Instant.now().toString())
    }

    fun created(body: JsonObject) = JsonObject().apply {
        addProperty("id", newId())
        addProperty("created_at", Instant.now().toString())
    }.merge(body)

    /** List, create, replace and delete of one kind of object; [complete] adds what Cloudflare fills in. */
    fun objects(path: String, what: String, store: GatewayState.() -> MutableMap<String, LinkedHashMap<String, JsonObject>>, complete: (JsonObject) -> Unit = {}) {
        route("GET", "$base/$path") { call -> ok(gatewayState.store().of(call).values.toList()) }
        route("POST", "$base/$path") { call ->
            val body = call.json()
            if (nameMissing(body)) fail(400, "name is required", 2001)
            else ok(created(body).also(complete).also { gatewayState.store().of(call)[it["id"].asString] = it })
        }
        route("PUT", "$base/$path/{id}") { call ->
            val stored = gatewayState.store().of(call)[call["id"]] ?: return@route notFound(what)
            val body = call.json()
            // A replace merges the body over the stored fields, so fields left out are kept,
            // whereas Cloudflare's PUT replaces the whole object.
            if (nameMissing(body)) fail(400, "name is required", 2001) else ok(stored.merge(body))
        }
        route("DELETE", "$base/$path/{id}") { call ->
            gatewayState.store().of(call).remove(call["id"])?.let { ok(mapOf("id" to call["id"])) } ?: notFound(what)
        }
    }

    objects("rules", "rule", { rules })
    // A location gets its DNS over HTTPS subdomain and resolver addresses from its id
    objects("locations", "location", { locations }) { location ->
        val id = location["id"].asString
        location.addProperty("doh_subdomain", id.take(10))
        location.addProperty("ipv4_destination", "172.64.36.${id.take(2).toInt(16) % 254 + 1}")
        location.addProperty("ip", "2a06:98c1:54::${id.take(4)}")
        if (!location.has("client_default")) location.addProperty("client_default", false)
    }

    // Lists: the items are kept apart, the list shows their count
    fun items(list: JsonObject) = gatewayState.listItems.getOrPut(list["id"].asString) { LinkedHashSet() }
    fun counted(list: JsonObject) = list.apply { addProperty("count", items(this).size) }
    route("GET", "$base/lists") { call -> ok(gatewayState.lists.of(call).values.toList()) }
    route("POST", "$base/lists") { call ->
        val body = call.json()
        if (nameMissing(body)) return@route fail(400, "name is required", 2001)
        // Only each item's value is kept, so a description sent with an item is dropped, which
        // Cloudflare keeps.
        val values = body.remove("items")?.asJsonArray.orEmpty().map { it.asJsonObject["value"].asString }
        val list = created(body).also { gatewayState.lists.of(call)[it["id"].asString] = it }
        items(list).addAll(values)
        ok(counted(list))
    }
    route("GET", "$base/lists/{list}/items") { call ->
        val list = gatewayState.lists.of(call)[call["list"]] ?: return@route notFound("list")
        ok(items(list).map { mapOf("value" to it) })
    }
    route("PATCH", "$base/lists/{list}") { call ->
        val list = gatewayState.lists.of(call)[call["list"]] ?: return@route notFound("list")
        val body = call.json()
        items(list).removeAll(body.get("remove")?.asJsonArray.orEmpty().map { it.asString }.toSet())
        items(list).addAll(body.get("append")?.asJsonArray.orEmpty().map { it.asJsonObject["value"].asString })
        ok(counted(list))
    }
    route("DELETE", "$base/lists/{list}") { call ->
        gatewayState.lists.of(call).remove(call["list"])?.let {
            gatewayState.listItems.remove(call["list"])
            ok(mapOf("id" to call["list"]))
        } ?: notFound("list")
    }

    // Service tokens: the secret is answered once, when the token is made, and never kept
    val tokens = "accounts/{account}/access/service_tokens"
    route("GET", tokens) { call -> ok(gatewayState.serviceTokens.of(call).values.toList()) }
    route("POST", tokens) { call ->
        val body = call.json()
        if (nameMissing(body)) return@route fail(400, "name is required", 12130)
        val token = created(body).apply {
            addProperty("client_id", "${newId()}.access")
            if (!has("duration")) addProperty("duration", "8760h")
        }
        gatewayState.serviceTokens.of(call)[token["id"].asString] = token
        ok(token.deepCopy().apply { addProperty("client_secret", newId() + newId()) })
    }
    route("DELETE", "$tokens/{id}") { call ->
        gatewayState.serviceTokens.of(call).remove(call["id"])?.let(::ok) ?: fail(404, "service token not found", 12124)
    }
}

private fun JsonArray?.orEmpty() = this ?: JsonArray()
