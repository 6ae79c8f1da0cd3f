/*
 * Stand-in of Cloudflare's API: Workers scripts. An upload (multipart: a metadata part naming the
 * part that holds the source) stores the source and the bindings; later reads return them.
 */
package stubs.cloudflare

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant

class StandInWorkerScript(val name: String, val accountId: String, var source: String, var bindings: List<JsonObject>) {
    val createdOn: String = Instant.now().toString()
    var modifiedOn: String = createdOn
}

class WorkerState {
    val scripts = mutableListOf<StandInWorkerScript>()
}

val CloudflareStandIn.workerState get() = state(WorkerState::class.java, ::WorkerState)

/** The parts of a multipart/form-data body as text, by their form names. */
private fun multipartParts(call: Call): Map<String, String> = call.multipartParts().orEmpty().mapValues { String(it.value, Charsets.UTF_8) }

/** The bindings sent, and those of the types in keep_bindings that the script had and that were not sent again. */
private fun bindingsAfter(sent: JsonObject, before: List<JsonObject>): List<JsonObject> {
    val bindings = sent.getAsJsonArray("bindings")?.map { it.asJsonObject }.orEmpty()
    val keep = sent.getAsJsonArray("keep_bindings")?.map { it.asString }.orEmpty()
    val names = bindings.map { it["name"].asString }.toSet()
    return bindings + before.filter { it["type"].asString in keep && it["name"].asString !in names }
}

/** A binding as the settings list it: a secret's value is never returned. */
private fun shown(binding: JsonObject) =
    if (binding["type"].asString == "secret_text") binding.deepCopy().apply { remove("text") } else binding

internal fun CloudflareStandIn.workerRoutes() {
    val base = "accounts/{account}/workers/scripts"
    fun script(call: Call) = workerState.scripts.find { it.name == call["name"] && it.accountId == call["account"] }
    fun missing() = fail(404, "This Worker does not exist on your account.", 10007)
    fun listed(script: StandInWorkerScript) = mapOf("id" to script.name, "created_on" to script.createdOn, "modified_on" to script.modifiedOn)
    fun settings(script: StandInWorkerScript) = mapOf("bindings" to script.bindings.map(::shown))

    route("GET", base) { call -> ok(workerState.scripts.filter { it.accountId == call["account"] }.map(::listed)) }
    route("PUT", "$base/{name}") { call ->
        val parts = multipartParts(call)
        val metadata = parts["metadata"]?.let { JsonParser.parseString(it).asJsonObject }
            ?: return@route fail(400, "No metadata part in the upload", 10021)
        val main = (metadata["main_module"] ?: metadata["body_part"])?.asString
        // Any text is stored as the source without being parsed, unlike Cloudflare, which refuses
        // an upload whose script fails to validate.
        val source = parts[main] ?: return@route fail(400, "No such module: ${main ?: "main_module or body_part is missing"}", 10021)
        val existing = script(call)
        val script = existing?.apply {
            this.source = source
            bindings = bindingsAfter(metadata, bindings)
            modifiedOn = Instant.now().toString()
        } ?: StandInWorkerScript(call["name"], call["account"], source, bindingsAfter(metadata, emptyList())).also { workerState.scripts.add(it) }
        ok(listed(script))
    }
    route("GET", "$base/{name}") { call ->
        val script = script(call) ?: return@route missing()
        Reply(200, script.source.toByteArray(), "application/javascript")
    }
    route("DELETE", "$base/{name}") { call ->
        val script = script(call) ?: return@route missing()
        workerState.scripts.remove(script)
        ok(null)
    }
    route("GET", "$base/{name}/settings") { call -> script(call)?.let { ok(settings(it)) } ?: missing() }
    route("PATCH", "$base/{name}/settings") { call ->
        val script = script(call) ?: return@route missing()
        val sent = multipartParts(call)["settings"] ?: return@route fail(400, "No settings part", 10021)
        script.bindings = bindingsAfter(JsonParser.parseString(sent).asJsonObject, script.bindings)
        ok(settings(script))
    }
    route("PUT", "$base/{name}/secrets") { call ->
        val script = script(call) ?: return@route missing()
        val secret = call.json()
        val name = secret["name"].asString
        script.bindings = script.bindings.filter { it["name"].asString != name } + secret
        ok(mapOf("name" to name, "type" to secret["type"].asString))
    }
    route("DELETE", "$base/{name}/secrets/{secret}") { call ->
        val script = script(call) ?: return@route missing()
        if (script.bindings.none { it["name"].asString == call["secret"] && it["type"].asString == "secret_text" }) {
            return@route fail(404, "This secret does not exist", 10056)
        }
        script.bindings = script.bindings.filter { it["name"].asString != call["secret"] }
        ok(null)
    }
}
