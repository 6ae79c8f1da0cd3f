/* Stand-in of Cloudflare's API: the Worker routes of each zone and the custom domains of Workers scripts. */
package stubs.cloudflare

class StandInWorkerRoute(val id: String, val zoneId: String, var pattern: String, var script: String?)

class StandInWorkerDomain(val id: String, val accountId: String, val zoneId: String, val hostname: String, val service: String)

class WorkerRouteState {
    val routes = mutableListOf<StandInWorkerRoute>()
    val domains = mutableListOf<StandInWorkerDomain>()
}

val CloudflareStandIn.workerRouteState get() = state(WorkerRouteState::class.java, ::WorkerRouteState)

internal fun CloudflareStandIn.workerRouteRoutes() {
    fun StandInWorkerRoute.toJson() = mapOf("id" to id, "pattern" to pattern, "script" to script)
    fun StandInWorkerDomain.toJson() = mapOf(
        "id" to id, "zone_id" to zoneId, "zone_name" to zoneState.zones.first { it.id == zoneId }.name,
        "hostname" to hostname, "service" to service, "environment" to "production",
    )
    fun zone(zoneId: String) = zoneState.zones.first { it.id == zoneId }
    fun inZone(host: String, zoneName: String) = host == zoneName || host.endsWith(".$zoneName")
    fun scriptExists(accountId: String, name: String) = workerState.scripts.any { it.accountId == accountId && it.name == name }

    /** Fills the route from a create or update body, or answers why it is refused. */
    fun StandInWorkerRoute.fill(call: Call): Reply? {
        val body = call.json()
        val pattern = body["pattern"]?.asString.orEmpty()
        val script = body["script"]?.takeIf { !it.isJsonNull }?.asString
        val zone = zone(zoneId)
        if (!inZone(pattern.substringBefore('/').removePrefix("*").removePrefix("."), zone.name)) {
            return fail(400, "Route pattern must include zone name: ${zone.name}", 10022)
        }
        if (script != null && !scriptExists(zone.accountId, script)) return fail(400, "Worker $script not found", 10019)
        this.pattern = pattern
        this.script = script
        return null
    }

    val routes = "zones/{zone}/workers/routes"
    route("GET", routes) { call -> ok(workerRouteState.routes.filter { it.zoneId == call["zone"] }.map { it.toJson() }) }
    route("POST", routes) { call ->
        val route = StandInWorkerRoute(newId(), call["zone"], "", null)
        // A second route with the same pattern in the zone is accepted, unlike Cloudflare, which
        // refuses a duplicate route.
        route.fill(call) ?: ok(route.toJson()).also { workerRouteState.routes.add(route) }
    }
    route("PUT", "$routes/{route}") { call ->
        val route = workerRouteState.routes.find { it.id == call["route"] && it.zoneId == call["zone"] }
            ?: return@route fail(404, "Route not found", 10005)
        route.fill(call) ?: ok(route.toJson())
    }
    route("DELETE", "$routes/{route}") { call ->
        if (!workerRouteState.routes.removeIf { it.id == call["route"] && it.zoneId == call["zone"] }) return@route fail(404, "Route not found", 10005)
        ok(null)
    }

    val domains = "accounts/{account}/workers/domains"
    route("GET", domains) { call -> ok(workerRouteState.domains.filter { it.accountId == call["account"] }.map { it.toJson() }) }
    route("PUT", domains) { call ->
        val body = call.json()
        val hostname = body["hostname"]?.asString.orEmpty()
        val service = body["service"]?.asString.orEmpty()
        val zone = zoneState.zones.find { it.id == body["zone_id"]?.asString && it.accountId == call["account"] }
            ?: return@route fail(400, "Zone not found", 100001)
        if (!inZone(hostname, zone.name)) return@route fail(400, "Hostname $hostname is not in zone ${zone.name}", 100117)
        if (!scriptExists(call["account"], service)) return@route fail(400, "Worker $service not found", 10019)
        workerRouteState.domains.removeIf { it.hostname == hostname }
        val domain = StandInWorkerDomain(newId(), call["account"], zone.id, hostname, service)
        workerRouteState.domains.add(domain)
        ok(domain.toJson())
    }
    route("DELETE", "$domains/{domain}") { call ->
        if (!workerRouteState.domains.removeIf { it.id == call["domain"] && it.accountId == call["account"] }) {
            return@route fail(404, "Domain not found", 100114)
        }
        ok(null)
    }
}
