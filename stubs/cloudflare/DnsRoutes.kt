/* Stand-in of Cloudflare's API: the DNS records of each zone, kept in memory. */
package stubs.cloudflare

import com.google.gson.JsonObject

/**
 * Records are kept per zone in memory, and any type string passes, where Cloudflare refuses
 * unknown types.
 */
class StandInDnsRecord(val id: String, val zoneId: String, var type: String, var name: String, var content: String, var ttl: Int, var proxied: Boolean)

class DnsState {
    val records = mutableListOf<StandInDnsRecord>()
}

val CloudflareStandIn.dnsState get() = state(DnsState::class.java, ::DnsState)

internal fun CloudflareStandIn.dnsRoutes() {
    fun StandInDnsRecord.toJson() = mapOf(
        "id" to id, "zone_id" to zoneId, "type" to type, "name" to name,
        "content" to content, "ttl" to ttl, "proxied" to proxied,
    )

    // Cloudflare keeps full names: "@" is the zone itself, and a name outside the zone gets the zone's name appended.
    fun fullName(zoneId: String, name: String): String {
        val zone = zoneState.zones.first { it.id == zoneId }.name
        return when {
            name == "@" -> zone
            name == zone || name.endsWith(".$zone") -> name
            else -> "$name.$zone"
        }
    }

    /** Fills the record from a create or update body, or answers why it is refused. */
    fun StandInDnsRecord.fill(body: JsonObject): Reply? {
        val type = body.get("type")?.asString.orEmpty()
        val name = body.get("name")?.asString.orEmpty()
        val content = body.get("content")?.asString.orEmpty()
        if (type.isEmpty()) return fail(400, "DNS record type is invalid.")
        if (name.isEmpty()) return fail(400, "DNS name is invalid.")
        // Content format goes unchecked, where Cloudflare refuses an A record without an IPv4
        // address.
        if (content.isEmpty()) return fail(400, "Content for $type record is invalid.")
        this.type = type
        this.name = fullName(zoneId, name)
        this.content = content
        ttl = body.get("ttl")?.asInt ?: 1
        proxied = body.get("proxied")?.asBoolean ?: false
        return null
    }

    route("GET", "zones/{zone}/dns_records") { call ->
        val mine = dnsState.records.filter { it.zoneId == call["zone"] }
        // The page and per_page query parameters are ignored here, unlike Cloudflare, which pages
        // results.
        ok(mine.map { it.toJson() }, mapOf("page" to 1, "count" to mine.size, "total_count" to mine.size))
    }
    route("POST", "zones/{zone}/dns_records") { call ->
        val record = StandInDnsRecord(newId(), call["zone"], "", "", "", 1, false)
        record.fill(call.json()) ?: ok(record.toJson()).also { dnsState.records.add(record) }
    }
    route("PUT", "zones/{zone}/dns_records/{id}") { call ->
        val record = dnsState.records.find { it.zoneId == call["zone"] && it.id == call["id"] }
            ?: return@route fail(404, "Record does not exist.")
        record.fill(call.json()) ?: ok(record.toJson())
    }
    route("DELETE", "zones/{zone}/dns_records/{id}") { call ->
        val removed = dnsState.records.removeIf { it.zoneId == call["zone"] && it.id == call["id"] }
        if (removed) ok(mapOf("id" to call["id"])) else fail(404, "Record does not exist.")
    }
}
