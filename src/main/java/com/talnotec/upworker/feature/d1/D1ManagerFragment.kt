/*
 * Browses and edits the D1 databases of the default account: it lists the databases, the selected
 * database's tables and the selected table's rows, and offers dialogs to create a database, run
 * SQL and drop tables or databases. The default account comes from the activity-scoped
 * AccountViewModel, and each emission reloads the databases. Selection and loaded state live in
 * D1ViewModel, shared with the data viewer through the activity, so the viewer opened from the
 * title shows the table picked here. Every action first needs a default account via withAccount,
 * and SQL and drop results are reported by showResult.
 */
package com.talnotec.upworker.feature.d1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talnotec.upworker.R
import com.talnotec.upworker.component
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.D1Database
import com.talnotec.upworker.core.model.D1Table
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.util.showToast
import com.talnotec.upworker.databinding.DialogD1CreateDatabaseBinding
import com.talnotec.upworker.databinding.DialogD1ExecuteSqlBinding
import com.talnotec.upworker.databinding.DialogD1TableDataBinding
import com.talnotec.upworker.databinding.FragmentD1ManagerBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** D1: the account's databases, the selected database's tables and the selected table's rows. */
class D1ManagerFragment : Fragment() {
    private var _binding: FragmentD1ManagerBinding? = null
    val binding get() = _binding!!

    // The D1 view model lives in the activity's store, where the data viewer finds it too
    private val activityOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider { requireActivity() })
    /**
     * The same D1ViewModel instance that D1DataViewerFragment reads, so the database and table
     * picked here are what the viewer shows.
     */
    val viewModel: D1ViewModel by createViewModelLazy(
        D1ViewModel::class, LazyOwnerStoreProvider(activityOwner),
        LazyOwnerCreationExtrasProvider(null, activityOwner), FragmentOwnerFactoryProvider(this, activityOwner),
    )
    /**
     * Activity-scoped; its defaultAccount supplies the account for every D1 request on this
     * screen.
     */
    private val accountViewModel: AccountViewModel by createViewModelLazy(
        AccountViewModel::class, ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(null, this), ActivityViewModelFactoryProvider(this),
    )

    /**
     * Backed by the view model rather than a field, so the selection outlives this view and
     * reaches the data viewer.
     */
    var currentTable: D1Table?
        get() = viewModel.selectedTable
        set(value) {
            viewModel.selectedTable = value
        }

    private val databaseAdapter = D1DatabaseAdapter(::selectDatabase, ::confirmDeleteDatabase)
    /**
     * A table click records the selection before asking for rows, so it is kept even when
     * withAccount refuses because no default account is set.
     */
    private val tableAdapter = D1TableAdapter({ currentTable = it; loadTableData(it) }, ::confirmDropTable)
    private val dataAdapter = D1DataRowAdapter()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.injectD1ManagerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentD1ManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.databaseRecyclerView.adapter = databaseAdapter
        binding.tableRecyclerView.adapter = tableAdapter
        binding.recyclerViewData.adapter = dataAdapter
        binding.fabAddDatabase.setOnClickListener { showCreateDatabaseDialog() }
        binding.fabAddTable.setOnClickListener { showSqlDialog("创建表", CREATE_TABLE_TEMPLATE) }
        binding.fabExecuteSql.setOnClickListener { showSqlDialog("执行 SQL", "") }
        // Navigates without arguments; the viewer finds the table through the shared view model,
        // so this does nothing while no table is selected.
        binding.tableTitleText.setOnClickListener {
            if (currentTable != null) findNavController().navigate(D1ManagerFragmentDirections.actionD1ToDataViewer())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null accounts are skipped; each emitted account reloads the list, and one whose id
            // differs from the last also clears the database and table selection.
            launch { accountViewModel.defaultAccount.filterNotNull().collect { viewModel.loadDatabases(it) } }
            launch {
                viewModel.databases.collect { state ->
                    val databases = (state as? UiState.Success)?.data.orEmpty()
                    databaseAdapter.submitList(databases)
                    binding.databaseProgressBar.isVisible = state is UiState.Loading
                    binding.databaseEmptyText.text = (state as? UiState.Error)?.message ?: "暂无数据库"
                    // Visible for an error, showing its message, or for a successful load with no
                    // databases; while Empty or Loading it stays hidden. An error without a
                    // message falls back to the no-databases hint.
                    binding.databaseEmptyText.isVisible = state is UiState.Error || state is UiState.Success && databases.isEmpty()
                }
            }
            launch {
                viewModel.tables.collect { state ->
                    val tables = (state as? UiState.Success)?.data.orEmpty()
                        .filterNot { it.name.startsWith("_cf_") || it.name.startsWith("sqlite_") }
                    // Names starting with _cf_ or sqlite_ were left out above, and the empty check
                    // below uses this filtered list, so a database holding only such tables shows
                    // the no-tables hint.
                    tableAdapter.submitList(tables)
                    binding.tableProgressBar.isVisible = state is UiState.Loading
                    // Empty means no database is selected, so the text asks for one; Success and
                    // Loading fall to the no-tables hint.
                    binding.tableEmptyText.text = when (state) {
                        is UiState.Error -> state.message
                        UiState.Empty -> "请选择数据库"
                        else -> "暂无数据表"
                    }
                    // Example: the Empty state gives an empty list and is not Loading, so the
                    // select-a-database hint is visible.
                    binding.tableEmptyText.isVisible = state !is UiState.Loading && tables.isEmpty()
                    handleTableState(state)
                    // The title is refreshed on each tables and tableData emission, the points at
                    // which the selection may have changed.
                    showTitle()
                }
            }
            launch {
                viewModel.tableData.collect { state ->
                    dataAdapter.submitList((state as? UiState.Success)?.data.orEmpty())
                    // Runs on each Error emission; because tableData is a StateFlow that replays
                    // its value, an Error still held is shown again when a recreated view starts
                    // collecting.
                    if (state is UiState.Error) showToast(state.message ?: "读取数据失败")
                    showTitle()
                }
            }
        }
    }

    /** The selected database and table; a click on it opens the table in the data viewer. */
    private fun showTitle() {
        // Example: database main with table users gives main / users followed by the tap hint;
        // with neither selected the joined text is empty and the fallback heading is used.
        binding.tableTitleText.text = listOfNotNull(viewModel.selectedDatabase?.name, currentTable?.name)
            .joinToString(" / ").ifEmpty { "数据表" } + if (currentTable != null) "（点击全屏查看）" else ""
    }

    /** Runs the block with the default account, or asks for one. */
    private inline fun withAccount(block: (Account) -> Unit) {
        // block returns Unit, so let gives a non-null result whenever there is an account, and the
        // toast runs only when defaultAccount holds null.
        accountViewModel.defaultAccount.value?.let(block) ?: showToast("请先选择账号")
    }

    private fun selectDatabase(database: D1Database) = withAccount { viewModel.selectDatabase(it, database) }

    fun loadTableData(table: D1Table) = withAccount { viewModel.loadTableData(it, table) }

    private fun showCreateDatabaseDialog() {
        val dialog = DialogD1CreateDatabaseBinding.inflate(layoutInflater)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("创建数据库")
            .setView(dialog.root)
            .setPositiveButton(R.string.add) { _, _ ->
                val name = dialog.editDatabaseName.text.toString().trim()
                // The positive button closes the dialog in any case, so an empty name only shows a
                // toast and the user must open the dialog again.
                if (name.isEmpty()) {
                    showToast("请输入数据库名称")
                } else withAccount { account ->
                    viewLifecycleOwner.lifecycleScope.launch { addDatabaseAndReport(account, name) }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The account is read when the dialog opens and used later when the deletion is confirmed.
     */
    private fun confirmDeleteDatabase(database: D1Database) = withAccount { account ->
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(database.name)
            .setMessage("确定删除数据库 ${database.name}？其中的数据将无法恢复。")
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch { deleteDatabaseAndReport(account, database) }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Dropping goes through executeSql, so on success the tables reload because the statement
     * contains DROP, and the outcome is reported by showResult.
     */
    private fun confirmDropTable(table: D1Table) = withAccount { account ->
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(table.name)
            .setMessage("确定删除表 ${table.name}？其中的数据将无法恢复。")
            .setPositiveButton(R.string.delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch { showResult(viewModel.dropTable(account, table)) }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The SQL dialog, for any SQL (`fabExecuteSql`) or, filled with a template, to create a table (`fabAddTable`). */
    private fun showSqlDialog(title: String, template: String) = withAccount { account ->
        if (viewModel.selectedDatabase == null) return@withAccount showToast("请先选择数据库")
        val dialog = DialogD1ExecuteSqlBinding.inflate(layoutInflater)
        // fabAddTable prefills the create-table template, while fabExecuteSql passes an empty
        // string so the editor starts blank.
        dialog.editTextSql.setText(template)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setView(dialog.root)
            .setPositiveButton("执行") { _, _ ->
                val sql = dialog.editTextSql.text.toString().trim()
                if (sql.isEmpty()) {
                    showToast("请输入 SQL 语句")
                } else {
                    // Launched in the view's scope, so leaving the screen cancels both the request
                    // and its report.
                    viewLifecycleOwner.lifecycleScope.launch { showResult(viewModel.executeSql(account, sql)) }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Rows that came back show in a table dialog; SQL that returns none is reported done; an error shows its message. */
    private fun showResult(result: Resource<List<List<String>>>) {
        // Success data has the column names as its first row, so more than one row means at least
        // one data row. A statement returning no rows comes back as [[]], size 1, and is reported
        // as done instead of shown.
        when (result) {
            is Resource.Success -> if (result.data.size > 1) showRows(result.data) else showToast("执行成功")
            is Resource.Error -> showToast(result.message)
            Resource.Loading -> Unit
        }
    }

    private fun showRows(rows: List<List<String>>) {
        val dialog = DialogD1TableDataBinding.inflate(layoutInflater)
        // Each row, header included, becomes a TableRow of plain TextViews; the header is not
        // styled apart.
        rows.forEach { cells ->
            dialog.tableLayoutData.addView(TableRow(requireContext()).apply {
                cells.forEach { cell -> addView(TextView(context).apply { text = cell; setPadding(12, 8, 12, 8) }) }
            })
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("查询结果（${rows.size - 1} 行）")
            .setView(dialog.root)
            .setPositiveButton("关闭", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        /**
         * Prefilled in the SQL editor by fabAddTable; the user edits it before running.
         */
        const val CREATE_TABLE_TEMPLATE = "CREATE TABLE new_table (\n  id INTEGER PRIMARY KEY,\n  name TEXT\n)"
    }
}
