/*
 * Each method sends one CloudFlareApi call inside safeApiCall, with the account's token as a
 * Bearer header and its accountId selecting the account. The list, create and delete calls pass
 * their response to toResource or toUnitResource with a message for failure. executeSql is the
 * only way SQL reaches a database. getTables builds on it by running one fixed query and folding
 * its rows into tables, so it fails in the same ways executeSql does.
 */
package com.talnotec.upworker.core.repository

import com.google.gson.JsonObject
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.core.model.D1QueryRequest
import com.talnotec.upworker.core.model.D1Table
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import javax.inject.Inject

/** An account's D1 databases, and the SQL run on them through Cloudflare's query endpoint. */
class D1Repository @Inject constructor(
    private val api: CloudFlareApi,
) {
    /**
     * The Authorization value that every call in this class sends.
     */
    private val Account.auth get() = "Bearer $token"

    suspend fun getDatabases(account: Account): Resource<List<D1Database>> = safeApiCall {
        api.listD1Databases(account.auth, account.accountId).toResource("获取数据库列表失败")
    }

    suspend fun createDatabase(account: Account, name: String): Resource<D1Database> = safeApiCall {
        // The request body carries only the new database's name.
        api.createD1Database(account.auth, account.accountId, mapOf("name" to name)).toResource("数据库创建失败")
    }

    suspend fun deleteDatabase(account: Account, databaseId: String): Resource<Unit> = safeApiCall {
        // A delete yields no data, so toUnitResource reports only success or failure.
        api.deleteD1Database(account.auth, account.accountId, databaseId).toUnitResource("数据库删除失败")
    }

    /** Runs the SQL; the rows are those of its last statement. */
    suspend fun executeSql(account: Account, databaseId: String, sql: String): Resource<List<JsonObject>> = safeApiCall {
        // A success whose list is empty, or whose last entry has null results, gives an empty row
        // list rather than an error.
        when (val result = api.queryD1Database(account.auth, account.accountId, databaseId, D1QueryRequest(sql)).toResource("SQL 执行失败")) {
            is Resource.Success -> Resource.Success(result.data.lastOrNull()?.results.orEmpty())
            is Resource.Error -> result
            // Error and Loading pass through unchanged, so callers see the query's own failure
            // message.
            Resource.Loading -> Resource.Loading
        }
    }

    /** The database's tables with their columns, read from sqlite_master in one query. */
    suspend fun getTables(account: Account, databaseId: String): Resource<List<D1Table>> =
        when (val rows = executeSql(account, databaseId, TABLES_SQL)) {
            is Resource.Success -> Resource.Success(
                rows.data.groupBy({ it["name"].asString }, { it["column"].asString }).map { (name, columns) -> D1Table(name, columns) }
            )
            is Resource.Error -> rows
            Resource.Loading -> Resource.Loading
        }

    private companion object {
        /**
         * Each row pairs a table name with one column name, ordered by table and column position.
         * For tables a(x, y) and b(z) the rows are (a,x), (a,y), (b,z), which getTables groups
         * into D1Table(a, [x, y]) and D1Table(b, [z]). The alias is quoted because COLUMN is an
         * SQL keyword.
         */
        const val TABLES_SQL = "SELECT m.name AS name, p.name AS \"column\" FROM sqlite_master m " +
            "JOIN pragma_table_info(m.name) p WHERE m.type = 'table' ORDER BY m.name, p.cid"
    }
}
