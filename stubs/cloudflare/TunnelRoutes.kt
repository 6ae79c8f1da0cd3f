/*
 * Stand-in of Cloudflare's API: Cloudflare Tunnels with their connections and configuration, WARP
 * devices, and device settings policies. Connections come from cloudflared daemons and devices
 * enrol through the WARP client, so tests add them with connectTunnel and enrolDevice; tunnels
 * and policies are created through the API.
 */
package stubs.cloudflare

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

class TunnelState {
    /** Per account: tunnels (each holding its "connections" and, once saved, its "configuration"), devices and policies, by id. */
    val tunnels = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val devices = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    val policies = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
}

val CloudflareStandIn.tunnelState get() = state(TunnelState::class.java, ::TunnelState)

/** A cloudflared client of the tunnel opens a connection to the data centre [colo], as the daemon does. */
fun CloudflareStandIn.connectTunnel(accountId: String, tunnelId: String, colo: String, originIp: String, clientId: String = newId()) =
    synchronized(this) {
        val now = Instant.now().toString()
        val tunnel = tunnelState.tunnels.getValue(accountId).getValue(tunnelId)
        tunnel.getAsJsonArray("connections").add(JsonObject().apply {
            addProperty("id", newId())
            addProperty("colo_name", colo)
            addProperty("origin_ip", originIp)
            addProperty("opened_at", now)
            addProperty("client_id", clientId)
            addProperty("client_version", "2024.8.2")
            addProperty("is_pending_reconnect", false)
        })
        // Once connected, the tunnel stays healthy because nothing here drops a connection, unlike
        // Cloudflare, where the status changes when cloudflared disconnects.
        tunnel.addProperty("status", "healthy")
        tunnel.addProperty("conns_active_at", now)
    }

/** A device enrols through the WARP client, signed in as [email]; returns its id. */
fun CloudflareStandIn.enrolDevice(accountId: String, name: String, email: String, ip: String, serial: String): String =
    synchronized(this) {
        val now = Instant.now().toString()
        val device = JsonObject().apply {
            addProperty("id", newId())
            addProperty("name", name)
            // Every enrolled device reports the same fixed type, unlike Cloudflare, which reports
            // the platform the WARP client runs on.
            addProperty("device_type", "android")
            addProperty("ip", ip)
            addProperty("serial_number", serial)
            addProperty("created", now)
            addProperty("updated", now)
            addProperty("last_seen", now)
            add("user", JsonObject().apply {
                addProperty("id", newId())
                addProperty("email", email)
            })
        }
        tunnelState.devices.getOrPut(accountId) { LinkedHashMap() }[device["id"].asString] = device
        device["id"].asString
    }

internal fun CloudflareStandIn.tunnelRoutes() {
    fun tunnels(call: Call) = tunnelState.tunnels.getOrPut(call["account"]) { LinkedHashMap() }
    fun devices(call: Call) = tunnelState.devices.getOrPut(call["account"]) { LinkedHashMap() }
    fun policies(call: Call) = tunnelState.policies.getOrPut(call["account"]) { LinkedHashMap() }
    fun blank(body: JsonObject, field: String) = body.get(field)?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()
    val tunnelNotFound = { fail(404, "Tunnel not found", 1003) }

    route("GET", "accounts/{account}/cfd_tunnel") { call -> ok(tunnels(call).values.map { it.deepCopy().apply { remove("configuration") } }) }
    route("POST", "accounts/{account}/cfd_tunnel") { call ->
        val body = call.json()
        if (blank(body, "name")) return@route fail(400, "tunnel name is required", 1001)
        val tunnel = JsonObject().apply {
            addProperty("id", newId())
            addProperty("name", body["name"].asString)
            addProperty("tun_type", "cfd_tunnel")
            addProperty("status", "inactive")
            addProperty("config_src", body.get("config_src")?.asString ?: "local")
            addProperty("created_at", Instant.now().toString())
            add("connections", JsonArray())
        }
        tunnels(call)[tunnel["id"].asString] = tunnel
        ok(tunnel)
    }
    route("DELETE", "accounts/{account}/cfd_tunnel/{tunnel}") { call ->
        tunnels(call).remove(call["tunnel"])?.let { ok(it.apply { addProperty("deleted_at", Instant.now().toString()) }) } ?: tunnelNotFound()
    }
    route("GET", "accounts/{account}/cfd_tunnel/{tunnel}/connections") { call ->
        val tunnel = tunnels(call)[call["tunnel"]] ?: return@route tunnelNotFound()
        // One entry per cloudflared client, holding that client's connections
        ok(tunnel.getAsJsonArray("connections").map { it.asJsonObject }.groupBy { it["client_id"].asString }.map { (client, conns) ->
            mapOf("id" to client, "version" to conns.first()["client_version"].asString, "conns" to conns)
        })
    }
    route("GET", "accounts/{account}/cfd_tunnel/{tunnel}/configurations") { call ->
        val tunnel = tunnels(call)[call["tunnel"]] ?: return@route tunnelNotFound()
        ok(tunnel["configuration"] ?: mapOf("tunnel_id" to call["tunnel"], "version" to 0, "config" to null))
    }
    route("PUT", "accounts/{account}/cfd_tunnel/{tunnel}/configurations") { call ->
        val tunnel = tunnels(call)[call["tunnel"]] ?: return@route tunnelNotFound()
        val config = call.json().getAsJsonObject("config")
        val ingress = config?.getAsJsonArray("ingress")?.map { it.asJsonObject }.orEmpty()
        when {
            ingress.any { blank(it, "service") } -> fail(400, "Ingress rule is missing a service", 1056)
            ingress.isEmpty() || !blank(ingress.last(), "hostname") || !blank(ingress.last(), "path") ->
                fail(400, "The last ingress rule must match all URLs (i.e. it should not have a hostname or path filter)", 1056)
            else -> {
                val version = (tunnel["configuration"]?.asJsonObject?.get("version")?.asInt ?: 0) + 1
                ok(JsonObject().apply {
                    addProperty("tunnel_id", call["tunnel"])
                    addProperty("version", version)
                    add("config", config)
                    addProperty("source", "cloudflare")
                }.also { tunnel.add("configuration", it) })
            }
        }
    }

    route("GET", "accounts/{account}/devices") { call -> ok(devices(call).values.toList()) }
    route("POST", "accounts/{account}/devices/revoke") { call ->
        val ids = JsonParser.parseString(call.text).asJsonArray.map { it.asString }
        if (ids.isEmpty() || ids.any { it !in devices(call) }) return@route fail(404, "Device not found", 2003)
        ids.forEach { devices(call).getValue(it).addProperty("revoked_at", Instant.now().toString()) }
        ok(null)
    }

    /** Refuses what Cloudflare refuses: a policy needs a name, a match expression and a precedence. */
    fun policyRefusal(body: JsonObject, creating: Boolean) =
        listOf("name", "match", "precedence").firstOrNull { (creating || body.has(it)) && blank(body, it) }
            ?.let { fail(400, "$it is required", 2005) }

    route("GET", "accounts/{account}/devices/policies") { call -> ok(policies(call).values.toList()) }
    route("POST", "accounts/{account}/devices/policy") { call ->
        val body = call.json()
        policyRefusal(body, creating = true) ?: JsonObject().apply {
            addProperty("policy_id", newId())
            addProperty("enabled", true)
            addProperty("auto_connect", 0)
            addProperty("allow_mode_switch", false)
            body.entrySet().forEach { add(it.key, it.value) }
        }.also { policies(call)[it["policy_id"].asString] = it }.let(::ok)
    }
    route("PATCH", "accounts/{account}/devices/policy/{policy}") { call ->
        val policy = policies(call)[call["policy"]] ?: return@route fail(404, "Policy not found", 2004)
        val body = call.json()
        policyRefusal(body, creating = false) ?: ok(policy.apply { body.entrySet().forEach { add(it.key, it.value) } })
    }
    route("DELETE", "accounts/{account}/devices/policy/{policy}") { call ->
        // Cloudflare answers with the policies that remain
        if (policies(call).remove(call["policy"]) == null) fail(404, "Policy not found", 2004) else ok(policies(call).values.toList())
    }
}
