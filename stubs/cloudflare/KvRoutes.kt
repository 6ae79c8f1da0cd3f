/* Stand-in of Cloudflare's API: Workers KV namespaces, their keys and values (values kept as sent). */
package stubs.cloudflare

/**
 * Values live in memory, and namespace titles may repeat, where Cloudflare refuses a duplicate
 * title.
 */
class StandInKvValue(val bytes: ByteArray, val expiration: Long? = null, val metadata: Any? = null)

class StandInKvNamespace(val id: String, val accountId: String, var title: String) {
    /** Keys in lexicographic order, as KV lists them. */
    val values = sortedMapOf<String, StandInKvValue>()
}

class KvState {
    val namespaces = mutableListOf<StandInKvNamespace>()
}

val CloudflareStandIn.kvState get() = state(KvState::class.java, ::KvState)

internal fun CloudflareStandIn.kvRoutes() {
    val base = "accounts/{account}/storage/kv/namespaces"
    fun namespace(call: Call) = kvState.namespaces.find { it.id == call["namespace"] && it.accountId == call["account"] }
    fun missing() = fail(404, "namespace not found", 10013)

    route("GET", base) { call ->
        val mine = kvState.namespaces.filter { it.accountId == call["account"] }
        ok(mine.map { mapOf("id" to it.id, "title" to it.title, "supports_url_encoding" to true) },
            mapOf("page" to 1, "per_page" to 100, "count" to mine.size, "total_count" to mine.size))
    }
    route("POST", base) { call ->
        val namespace = StandInKvNamespace(newId(), call["account"], call.json()["title"].asString)
        kvState.namespaces.add(namespace)
        ok(mapOf("id" to namespace.id, "title" to namespace.title, "supports_url_encoding" to true))
    }
    route("PUT", "$base/{namespace}") { call ->
        val namespace = namespace(call) ?: return@route missing()
        namespace.title = call.json()["title"].asString
        ok(null)
    }
    route("DELETE", "$base/{namespace}") { call ->
        val namespace = namespace(call) ?: return@route missing()
        kvState.namespaces.remove(namespace)
        ok(null)
    }
    route("GET", "$base/{namespace}/keys") { call ->
        val namespace = namespace(call) ?: return@route missing()
        // All keys come at once with an empty cursor, ignoring prefix, limit and cursor, which
        // Cloudflare honours.
        ok(namespace.values.map { (name, value) ->
            mapOf("name" to name, "expiration" to value.expiration, "metadata" to value.metadata).filterValues { it != null }
        }, mapOf("count" to namespace.values.size, "cursor" to ""))
    }
    route("GET", "$base/{namespace}/values/{key}") { call ->
        val namespace = namespace(call) ?: return@route missing()
        val value = namespace.values[call["key"]] ?: return@route fail(404, "get: 'key not found'", 10009)
        Reply(200, value.bytes, "application/octet-stream")
    }
    route("PUT", "$base/{namespace}/values/{key}") { call ->
        val namespace = namespace(call) ?: return@route missing()
        namespace.values[call["key"]] = StandInKvValue(call.body)
        ok(null)
    }
    route("DELETE", "$base/{namespace}/values/{key}") { call ->
        val namespace = namespace(call) ?: return@route missing()
        namespace.values.remove(call["key"])
        ok(null)
    }
}
