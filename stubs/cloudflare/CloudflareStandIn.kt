/*
 * Stand-in of Cloudflare's API for the tests and the launcher. Cloudflare's API is a control plane
 * that commands Cloudflare's own machines, so it is not rebuilt: this plain server answers the
 * paths that CloudFlareApi declares, on 127.0.0.1, with the same envelope, keeps what is created
 * in memory and returns it on later reads. Each area registers its paths from its own file.
 */
package stubs.cloudflare

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MultipartReader
import okio.Buffer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    val text get() = String(body, Charsets.UTF_8)
    fun json(): JsonObject = JsonParser.parseString(text).asJsonObject
    operator fun get(param: String) = params.getValue(param)

    /** The parts of a multipart/form-data body by their form names; null when the body is not one. */
    fun multipartParts(): Map<String, ByteArray>? {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return null
        val parts = mutableMapOf<String, ByteArray>()
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1) ?: continue
                parts[name] = part.body.readByteArray()
            }
        }
        return parts
    }
}

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json")

class CloudflareStandIn : AutoCloseable {
    val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = CopyOnWriteArrayList<Route>()

    /** "METHOD path" of every call answered, in order: what reached the stand-in. */
    val served = CopyOnWriteArrayList<String>()

    /** Every call answered, with its time, status, sizes and client: what the analytics answers count. */
    val calls = CopyOnWriteArrayList<ServedCall>()

    /** The accounts that exist, each with the one API token that may act on it. */
    val tokens = mutableMapOf<String, String>()

    val url get() = "http://127.0.0.1:${server.address.port}/client/v4/"
    val origin get() = "http://127.0.0.1:${server.address.port}"

    private class Route(val method: String, val regex: Regex, val names: List<String>, val api: Boolean, val handler: (Call) -> Reply)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        zoneRoutes()
        dnsRoutes()
        kvRoutes()
        analyticsRoutes()
        accessRoutes()
        tunnelRoutes()
        r2Routes()
        d1Routes()
        workerRoutes()
        pagesRoutes()
        gatewayRoutes()
        workerRouteRoutes()
        server.start()
    }

    fun addAccount(accountId: String, token: String) {
        tokens[accountId] = token
    }

    /** Registers an API path under /client/v4/, e.g. "accounts/{account}/workers/scripts/{name}". */
    fun route(method: String, pattern: String, handler: (Call) -> Reply) = addRoute(method, "/client/v4/$pattern", true, handler)

    /** Registers a path outside the API (no bearer token), such as the S3 paths. */
    fun rawRoute(method: String, pattern: String, handler: (Call) -> Reply) = addRoute(method, pattern, false, handler)

    private fun addRoute(method: String, pattern: String, api: Boolean, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)\\*?\\}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex(pattern.replace(Regex("\\{(\\w+)\\*\\}"), "(.+)").replace(Regex("\\{(\\w+)\\}"), "([^/]+)"))
        routes.add(Route(method, regex, names, api, handler))
    }

    fun ok(result: Any?, resultInfo: Any? = null): Reply = json(200, envelope(true, result, emptyList<Any>(), resultInfo))

    fun fail(status: Int, message: String, code: Int = 1000): Reply =
        json(status, envelope(false, null, listOf(mapOf("code" to code, "message" to message)), null))

    fun json(status: Int, body: Any?): Reply = Reply(status, gson.toJson(body).toByteArray())

    private fun envelope(success: Boolean, result: Any?, errors: List<Any>, resultInfo: Any?) =
        linkedMapOf("success" to success, "errors" to errors, "messages" to emptyList<Any>(), "result" to result)
            .apply { if (resultInfo != null) put("result_info", resultInfo) }

    fun newId(): String = UUID.randomUUID().toString().replace("-", "")

    /** Refuses an API call whose bearer token is missing or is not the token of the account it acts on. */
    private fun refusal(call: Call, accountId: String?): Reply? {
        val token = call.headers["authorization"]?.removePrefix("Bearer ")?.trim()
        if (token.isNullOrEmpty()) return fail(400, "Missing X-Auth-Key, X-Auth-Email or Authorization headers", 9106)
        // Any known token passes where no account is named; Cloudflare checks each token's
        // permission policies instead.
        if (token !in tokens.values) return fail(400, "Invalid API Token", 1000)
        if (accountId != null && tokens[accountId] != token) return fail(403, "Authentication error", 10000)
        return null
    }

    /** The account that owns a zone, for zone-level calls. */
    val zoneAccounts = mutableMapOf<String, String>()

    private val states = mutableMapOf<Class<*>, Any>()

    /** The in-memory state of one area, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(type: Class<T>, init: () -> T): T = synchronized(states) { states.getOrPut(type, init) as T }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
        val body = exchange.requestBody.readBytes()
        val method = exchange.requestMethod
        val reply = synchronized(this) {
            val found = routes.firstNotNullOfOrNull { r -> r.regex.matchEntire(path)?.takeIf { r.method == method }?.let { r to it } }
            if (found == null) {
                fail(404, "No route for $method $path", 7003)
            } else {
                val (route, match) = found
                val params = route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
                val call = Call(method, path, params, query, headers, body)
                val accountId = params["account"] ?: params["zone"]?.let { zoneAccounts[it] ?: "" }
                (if (route.api) refusal(call, accountId) else null) ?: route.handler(call)
            }
        }
        served.add("$method $path")
        calls.add(ServedCall(System.currentTimeMillis(), method, path, reply.status, body.size, reply.body.size, exchange.remoteAddress.address.hostAddress))
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    override fun close() = server.stop(0)
}
