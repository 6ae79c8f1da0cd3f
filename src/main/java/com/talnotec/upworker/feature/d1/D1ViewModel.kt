/*
 * Loads D1 databases, tables and rows through D1Repository and keeps each as a UiState StateFlow,
 * together with the selected database and table. Selection cascades: a new account clears the
 * database, selecting a database clears the rows and reloads the tables, and table and row loads
 * cancel their previous job before starting. executeSql and dropTable return their result to the
 * caller and then refresh whatever the SQL may have changed.
 */
package com.talnotec.upworker.feature.d1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.common.toUiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.core.model.D1Table
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.D1Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The D1 screens' state, kept in the activity's store so that the data viewer shows the database
 * and table that the manager selected. Rows are given as cell texts, the column names first.
 */
class D1ViewModel @Inject constructor(
    private val repository: D1Repository,
) : ViewModel() {
    private val _databases = MutableStateFlow<UiState<List<D1Database>>>(UiState.Empty)
    val databases: StateFlow<UiState<List<D1Database>>> = _databases.asStateFlow()

    private val _tables = MutableStateFlow<UiState<List<D1Table>>>(UiState.Empty)
    val tables: StateFlow<UiState<List<D1Table>>> = _tables.asStateFlow()

    private val _tableData = MutableStateFlow<UiState<List<List<String>>>>(UiState.Empty)
    val tableData: StateFlow<UiState<List<List<String>>>> = _tableData.asStateFlow()

    /**
     * Assigned only in selectDatabase, which also clears the rows and reloads the tables.
     */
    var selectedDatabase: D1Database? = null
        private set
    /**
     * Publicly settable: the manager sets it on a table click, loadTableData sets it, and
     * clearTableData resets it to null.
     */
    var selectedTable: D1Table? = null

    /**
     * The account the current selection belongs to; null until loadDatabases first runs.
     */
    private var accountId: Long? = null
    private var tablesJob: Job? = null
    private var tableDataJob: Job? = null

    /** Loads the account's databases; another account's selection is dropped. */
    fun loadDatabases(account: Account) {
        // A new account id resets the database, tables and rows before loading; the same account
        // reloads only the list and keeps the selection.
        if (account.id != accountId) {
            accountId = account.id
            selectDatabase(account, null)
        }
        viewModelScope.launch {
            _databases.value = UiState.Loading
            _databases.value = repository.getDatabases(account).toUiState()
        }
    }

    suspend fun createDatabase(account: Account, name: String): Boolean =
        repository.createDatabase(account, name) is Resource.Success

    suspend fun deleteDatabase(account: Account, databaseId: String): Boolean {
        val deleted = repository.deleteDatabase(account, databaseId) is Resource.Success
        // Only deleting the selected database clears the selection; neither this nor
        // createDatabase reloads the database list.
        if (deleted && selectedDatabase?.uuid == databaseId) selectDatabase(account, null)
        return deleted
    }

    /** Selects the database (or none) and loads its tables. */
    fun selectDatabase(account: Account, database: D1Database?) {
        selectedDatabase = database
        // Rows are cleared before the tables load, so rows of the previous table do not stay shown
        // under a new database.
        clearTableData()
        loadTables(account)
    }

    private fun loadTables(account: Account) {
        // The previous load is cancelled even when no database is selected, in which case the
        // tables become Empty.
        tablesJob?.cancel()
        val database = selectedDatabase ?: return run { _tables.value = UiState.Empty }
        tablesJob = viewModelScope.launch {
            _tables.value = UiState.Loading
            _tables.value = repository.getTables(account, database.uuid).toUiState()
        }
    }

    fun loadTableData(account: Account, table: D1Table) {
        // Without a selected database nothing happens, and selectedTable keeps its old value.
        val database = selectedDatabase ?: return
        selectedTable = table
        tableDataJob?.cancel()
        tableDataJob = viewModelScope.launch {
            _tableData.value = UiState.Loading
            // Cells follow the table's known column order rather than the key order of the
            // returned objects; the name is quoted so spaces or quotes in it work.
            _tableData.value = repository.executeSql(account, database.uuid, "SELECT * FROM ${quoted(table.name)}")
                .toUiState { it.toCells(table.columns) }
        }
    }

    fun clearTableData() {
        tableDataJob?.cancel()
        selectedTable = null
        _tableData.value = UiState.Empty
    }

    /**
     * Runs SQL on the selected database. On success the tables are read again when the SQL may
     * change them, else the selected table's rows.
     */
    suspend fun executeSql(account: Account, sql: String): Resource<List<List<String>>> {
        val database = selectedDatabase ?: return Resource.Error("请先选择数据库")
        return when (val result = repository.executeSql(account, database.uuid, sql)) {
            is Resource.Success -> Resource.Success(result.data.toCells()).also {
                // Example: create index ... matches CREATE and reloads the tables; INSERT INTO t
                // ... does not, so the selected table's rows reload if one is selected. Both
                // reloads launch new coroutines, so this returns before they finish.
                if (SCHEMA_CHANGE.containsMatchIn(sql)) loadTables(account) else selectedTable?.let { loadTableData(account, it) }
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun dropTable(account: Account, table: D1Table) = executeSql(account, "DROP TABLE ${quoted(table.name)}")

    /**
     * Doubles embedded double quotes: a name a"b is sent as "a""b".
     */
    private fun quoted(identifier: String) = "\"${identifier.replace("\"", "\"\"")}\""

    /**
     * Without explicit columns, the first object's keys name them: keys found only in later rows
     * are dropped, and keys missing from a row give NULL. An empty list yields [[]], one empty
     * header row.
     */
    private fun List<JsonObject>.toCells(columns: List<String> = firstOrNull()?.keySet()?.toList().orEmpty()) =
        listOf(columns) + map { row -> columns.map { row.get(it).cellText() } }

    private fun JsonElement?.cellText(): String = when {
        // A missing key and a JSON null both read NULL; primitives print through asString; objects
        // and arrays print as JSON text.
        this == null || isJsonNull -> "NULL"
        isJsonPrimitive -> asString
        else -> toString()
    }

    private companion object {
        /**
         * Matches whole words only: CREATED_AT or DROPPED do not match, but a keyword inside a
         * string literal or an SQL comment does.
         */
        val SCHEMA_CHANGE = Regex("\\b(CREATE|DROP|ALTER)\\b", RegexOption.IGNORE_CASE)
    }
}
