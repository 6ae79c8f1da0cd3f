/* Stand-in of Cloudflare's API: zones, which the Cloudflare dashboard creates (seeded by addZone). */
package stubs.cloudflare

class StandInZone(val id: String, val name: String, val accountId: String, val status: String = "active")

class ZoneState {
    val zones = mutableListOf<StandInZone>()
}

val CloudflareStandIn.zoneState get() = state(ZoneState::class.java, ::ZoneState)

/** Adds a zone to an account, as signing a domain up on Cloudflare would; returns its id. */
fun CloudflareStandIn.addZone(accountId: String, name: String): String =
    newId().also {
        // Always active here, unlike real new zones, which start pending.
        zoneState.zones.add(StandInZone(it, name, accountId))
        zoneAccounts[it] = accountId
    }

internal fun CloudflareStandIn.zoneRoutes() {
    route("GET", "zones") { call ->
        val token = call.headers["authorization"]?.removePrefix("Bearer ")
        val accountId = call.query["account.id"]
        val mine = zoneState.zones.filter { tokens[it.accountId] == token && (accountId == null || it.accountId == accountId) }
        ok(mine.map { mapOf("id" to it.id, "name" to it.name, "status" to it.status, "account" to mapOf("id" to it.accountId)) })
    }
}
