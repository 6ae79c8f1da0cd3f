/*
 * Stand-in of Cloudflare's API: D1 databases. Each D1 database is a real SQLite database (the
 * served sqlite-jdbc, in memory) on which the queries run, one statement after another.
 */
package stubs.cloudflare

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.sql.Connection
import java.sql.SQLException
import java.util.Properties
import java.util.UUID

class StandInD1Database(val uuid: String, val name: String, val accountId: String, val connection: Connection)

class D1State {
    val databases = mutableListOf<StandInD1Database>()
}

val CloudflareStandIn.d1State get() = state(D1State::class.java, ::D1State)

/**
 * Opens a new in-memory SQLite database. The driver is called directly rather than through
 * DriverManager, which refuses a driver that another class loader (Robolectric's sandbox) loaded.
 */
private fun openSqlite(): Connection = org.sqlite.JDBC.createConnection("jdbc:sqlite::memory:", Properties())

/** Adds a D1 database to an account, as creating one elsewhere (the dashboard) would. */
fun CloudflareStandIn.addD1Database(accountId: String, name: String) =
    StandInD1Database(UUID.randomUUID().toString(), name, accountId, openSqlite()).also { d1State.databases.add(it) }

/** The statements of the SQL, split at each semicolon outside quotes. */
private fun statements(sql: String): List<String> {
    val parts = mutableListOf<String>()
    var quote: Char? = null
    var start = 0
    sql.forEachIndexed { i, c ->
        when {
            quote != null -> if (c == quote) quote = null
            c == '\'' || c == '"' || c == '`' -> quote = c
            c == ';' -> parts.add(sql.substring(start, i)).also { start = i + 1 }
        }
    }
    parts.add(sql.substring(start))
    return parts.map { it.trim() }.filter { it.isNotEmpty() }
}

/** Runs each statement with the params bound to its placeholders; one result of rows per statement. */
private fun runQuery(connection: Connection, sql: String, params: JsonArray?): List<Map<String, Any?>> =
    statements(sql).map { statement ->
        connection.prepareStatement(statement).use { ps ->
            params?.take(ps.parameterMetaData.parameterCount)?.forEachIndexed { i, p -> ps.setObject(i + 1, p.toSqlValue()) }
            val rows = mutableListOf<Map<String, Any?>>()
            if (ps.execute()) ps.resultSet.use { rs ->
                val meta = rs.metaData
                while (rs.next()) rows.add((1..meta.columnCount).associate { meta.getColumnLabel(it) to rs.getObject(it) })
            }
            // Each result lacks the meta block (changes, duration, last_row_id) that D1 returns.
            mapOf("results" to rows, "success" to true)
        }
    }

private fun JsonElement.toSqlValue(): Any? = when {
    isJsonNull -> null
    asJsonPrimitive.isBoolean -> if (asBoolean) 1 else 0
    asJsonPrimitive.isNumber -> asNumber.toDouble().let { if (it % 1.0 == 0.0) it.toLong() else it }
    else -> asString
}

/** Rows keep their NULL columns, as Cloudflare's answer does. */
private val withNulls = GsonBuilder().serializeNulls().create()

internal fun CloudflareStandIn.d1Routes() {
    fun StandInD1Database.toJson() = mapOf("uuid" to uuid, "name" to name)
    fun find(call: Call) = d1State.databases.find { it.accountId == call["account"] && it.uuid == call["uuid"] }

    route("GET", "accounts/{account}/d1/database") { call ->
        ok(d1State.databases.filter { it.accountId == call["account"] }.map { it.toJson() })
    }
    route("POST", "accounts/{account}/d1/database") { call ->
        val name = call.json().get("name")?.asString.orEmpty()
        when {
            name.isBlank() -> fail(400, "A database name is required", 7400)
            d1State.databases.any { it.accountId == call["account"] && it.name == name } ->
                fail(400, "A database with that name already exists", 7502)
            else -> ok(addD1Database(call["account"], name).toJson())
        }
    }
    route("DELETE", "accounts/{account}/d1/database/{uuid}") { call ->
        val db = find(call) ?: return@route fail(404, "The database could not be found", 7404)
        d1State.databases.remove(db)
        db.connection.close()
        ok(null)
    }
    route("POST", "accounts/{account}/d1/database/{uuid}/query") { call ->
        val db = find(call) ?: return@route fail(404, "The database could not be found", 7404)
        val body = call.json()
        try {
            val results = runQuery(db.connection, body.get("sql")?.asString.orEmpty(), body.getAsJsonArray("params"))
            Reply(200, withNulls.toJson(mapOf("success" to true, "errors" to emptyList<Any>(), "result" to results)).toByteArray())
        } catch (e: SQLException) {
            fail(400, "${e.message}: SQLITE_ERROR", 7500)
        }
    }
}
