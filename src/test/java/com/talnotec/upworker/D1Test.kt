/*
 * Exercises the D1 screen, which stacks three lists: databases, the tables of the selected
 * database and the rows of the selected table. Its data lives in SQLite databases held in
 * app.standIn's d1State. Tests seed data by running SQL on a database's JDBC connection, open the
 * screen from the home card, and then confirm the add, delete and SQL dialogs through their
 * positive button with confirm(). Reads go through RecyclerView view holders, and an unbound
 * position makes item() throw, so each read of a fresh list comes after a wait. The Config
 * qualifiers give a phone-sized screen so all three lists can bind rows.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.addD1Database
import stubs.cloudflare.d1State

/** On a phone's height, since the screen stacks three lists. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class D1Test {
    /**
     * JUnit builds a new instance for each test, so every test starts from a fresh harness.
     */
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun openD1() {
        app.launch()
        app.click(R.id.d1Card)
        app.waitUntil("the D1 screen") { app.activity.navController.currentDestination?.id == R.id.d1ManagerFragment }
    }

    /**
     * Throws when no holder is bound at that position, so callers wait first or call it inside
     * waitUntil.
     */
    private fun item(list: Int, position: Int): View =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun itemText(list: Int, position: Int, id: Int) = item(list, position).findViewById<TextView>(id)!!.text.toString()

    /**
     * Counts adapter items rather than bound views, so it can reach zero after a delete even when
     * nothing is laid out.
     */
    private fun count(list: Int) = app.view<RecyclerView>(list).adapter!!.itemCount

    /** The cells of the data rows that show, the column names first. */
    private fun rows(): List<List<String>> {
        val list = app.view<RecyclerView>(R.id.recyclerViewData)
        // Each row view must be a LinearLayout whose children are all TextViews, since any other
        // child fails the cast. A SQL NULL shows as the text NULL, as the users table shows.
        return (0 until list.adapter!!.itemCount).map { position ->
            (list.findViewHolderForAdapterPosition(position)!!.itemView as LinearLayout).children.map { (it as TextView).text.toString() }.toList()
        }
    }

    /**
     * Uses the dialog Robolectric recorded last, so it has to be called right after the dialog it
     * means to confirm has opened.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    private fun selectDatabase(position: Int) {
        // The list fills asynchronously, so the test waits for the row to show before clicking it.
        app.waitUntil("the databases") { item(R.id.databaseRecyclerView, position).isShown }
        item(R.id.databaseRecyclerView, position).performClick()
    }

    /**
     * Typing replaces everything in editTextSql, including any template the dialog opened with.
     */
    private fun runSql(fab: Int, sql: String) {
        app.click(fab)
        app.type(R.id.editTextSql, sql)
        confirm()
    }

    /**
     * Creates the database "shop" for acc1 with three tables. users holds ids 1 and 2, and the
     * second row has a NULL name. _cf_KV is another table, and orders holds one row. The tests
     * expect only two tables to be listed, so _cf_KV does not appear.
     */
    private fun seedShop() = app.standIn.addD1Database("acc1", "shop").apply {
        connection.createStatement().use {
            it.executeUpdate("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)")
            it.executeUpdate("INSERT INTO users (name) VALUES ('ann'), (NULL)")
            it.executeUpdate("CREATE TABLE _cf_KV (key TEXT)")
            it.executeUpdate("CREATE TABLE orders (id INTEGER, total REAL)")
            it.executeUpdate("INSERT INTO orders VALUES (7, 9.5)")
        }
    }

    @Test
    fun createsListsAndDeletesDatabases() {
        app.seedAccount()
        // A database that belongs to another account must stay out of acc1's list and must survive
        // acc1's delete.
        app.standIn.addD1Database("acc2", "others")
        openD1()
        app.waitUntil("the empty list") { app.view<TextView>(R.id.databaseEmptyText).isShown }

        app.click(R.id.fabAddDatabase)
        app.type(R.id.editDatabaseName, "blog")
        confirm()
        app.waitUntil("the new database") { itemText(R.id.databaseRecyclerView, 0, R.id.databaseNameText) == "blog" }
        // single() proves that exactly one database was created for acc1.
        val created = app.standIn.d1State.databases.single { it.accountId == "acc1" }
        assertEquals("blog", itemText(R.id.databaseRecyclerView, 0, R.id.databaseNameText))
        assertEquals(created.uuid, itemText(R.id.databaseRecyclerView, 0, R.id.databaseUuidText))

        // Delete opens a confirm dialog, and idle lets it appear before confirm presses its
        // positive button.
        item(R.id.databaseRecyclerView, 0).findViewById<View>(R.id.deleteDatabaseBtn)!!.performClick()
        app.idle()
        confirm()
        app.waitUntil("the list emptied") { count(R.id.databaseRecyclerView) == 0 }
        assertEquals(listOf("others"), app.standIn.d1State.databases.map { it.name })
    }

    @Test
    fun selectingADatabaseListsItsTablesAndOpensTheFirst() {
        app.seedAccount()
        seedShop()
        openD1()
        selectDatabase(0)
        // Tables are listed in name order, orders before users, and the first listed table opens
        // without a tap.
        app.waitUntil("the tables") { count(R.id.tableRecyclerView) == 2 && itemText(R.id.tableRecyclerView, 1, R.id.tableNameText) == "users" }
        assertEquals("orders", itemText(R.id.tableRecyclerView, 0, R.id.tableNameText))
        assertEquals("id, total", itemText(R.id.tableRecyclerView, 0, R.id.tableColumnsText))
        app.waitUntil("the first table's rows") { rows() == listOf(listOf("id", "total"), listOf("7", "9.5")) }
        // Only the start of the title is checked, which is the database and table joined by a
        // slash.
        assertTrue(app.text(R.id.tableTitleText).startsWith("shop / orders"))
    }

    @Test
    fun browsesATableAndOpensItInTheDataViewer() {
        app.seedAccount()
        seedShop()
        openD1()
        selectDatabase(0)
        app.waitUntil("the tables") { count(R.id.tableRecyclerView) == 2 && itemText(R.id.tableRecyclerView, 1, R.id.tableNameText) == "users" }
        item(R.id.tableRecyclerView, 1).performClick()
        val users = listOf(listOf("id", "name"), listOf("1", "ann"), listOf("2", "NULL"))
        app.waitUntil("the users rows") { rows() == users }

        // Tapping the title opens the data viewer on the same table.
        app.click(R.id.tableTitleText)
        app.waitUntil("the data viewer") { app.activity.navController.currentDestination?.id == R.id.d1DataViewerFragment }
        app.waitUntil("its rows") { rows() == users }
        // The viewer is taken as the last child fragment of the nav host, and its toolbar shows
        // the same database and table title.
        val viewer = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
        assertEquals("shop / users", viewer.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title)
    }

    @Test
    fun createsAndDropsATable() {
        app.seedAccount()
        val shop = app.standIn.addD1Database("acc1", "shop")
        openD1()
        selectDatabase(0)
        app.waitUntil("no tables") { app.view<TextView>(R.id.tableEmptyText).isShown }

        app.click(R.id.fabAddTable)
        // The add-table dialog opens with a CREATE TABLE template.
        assertTrue(app.text(R.id.editTextSql).startsWith("CREATE TABLE"))
        // Runs two statements at once, with a semicolon inside a string literal. The row check
        // below shows that both ran and that 'a;b' stayed whole.
        app.type(R.id.editTextSql, "CREATE TABLE notes (id INTEGER, body TEXT); INSERT INTO notes VALUES (1, 'a;b')")
        confirm()
        // The new table is selected and opened, which shows the header row plus one data row.
        app.waitUntil("the new table opened") { count(R.id.tableRecyclerView) == 1 && item(R.id.tableRecyclerView, 0).isShown && rows().size == 2 }
        assertEquals(listOf("1", "a;b"), rows()[1])

        item(R.id.tableRecyclerView, 0).findViewById<View>(R.id.deleteTableBtn)!!.performClick()
        app.idle()
        confirm()
        app.waitUntil("the table gone") { count(R.id.tableRecyclerView) == 0 }
        app.waitUntil("its rows gone") { rows().isEmpty() }
        // Checks that the table is gone from the SQLite database itself, not just from the list.
        shop.connection.createStatement().use { assertFalse(it.executeQuery("SELECT 1 FROM sqlite_master WHERE name = 'notes'").next()) }
    }

    @Test
    fun runsSqlAndShowsTheRowsThatComeBack() {
        app.seedAccount()
        seedShop()
        openD1()
        selectDatabase(0)
        runSql(R.id.fabExecuteSql, "SELECT name, id FROM users ORDER BY id")
        // A SELECT shows its result in a dialog holding a TableLayout, with the header row first
        // and the columns in the query's order.
        app.waitUntil("the result dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tableLayoutData) != null }
        val table = app.view<TableLayout>(R.id.tableLayoutData)
        val cells = table.children.map { row -> (row as TableRow).children.map { (it as TextView).text.toString() }.toList() }.toList()
        assertEquals(listOf(listOf("name", "id"), listOf("ann", "1"), listOf("NULL", "2")), cells)

        // SQL that writes rows shows the selected table again
        ShadowDialog.getLatestDialog().dismiss()
        // An INSERT shows no result dialog. The selected orders table reloads with the new row,
        // and a success toast follows.
        runSql(R.id.fabExecuteSql, "INSERT INTO orders VALUES (8, 1.5)")
        app.waitUntil("the new row") { rows() == listOf(listOf("id", "total"), listOf("7", "9.5"), listOf("8", "1.5")) }
        assertEquals("执行成功", app.latestToast())
    }

    @Test
    fun showsTheMessageOfAnSqlError() {
        app.seedAccount()
        seedShop()
        openD1()
        selectDatabase(0)
        runSql(R.id.fabExecuteSql, "SELEC * FROM users")
        // Only the part of the toast that comes from SQLite's syntax error message is checked.
        app.waitUntil("the error") { app.latestToast()?.contains("syntax error") == true }
    }

    @Test
    fun refusesAnEmptyDatabaseNameAndEmptySql() {
        app.seedAccount()
        seedShop()
        openD1()
        app.click(R.id.fabAddDatabase)
        // A name made only of spaces counts as empty, so the database is refused and not created.
        app.type(R.id.editDatabaseName, "  ")
        confirm()
        assertEquals("请输入数据库名称", app.latestToast())

        assertEquals(listOf("shop"), app.standIn.d1State.databases.map { it.name })

        selectDatabase(0)
        app.waitUntil("the first table's rows") { rows().size == 2 }
        // Counts the D1 requests served before blank SQL is submitted. The sleep gives any stray
        // request time to arrive, and the count must stay the same.
        val served = app.standIn.served.count { "/d1/" in it }
        runSql(R.id.fabExecuteSql, " ")
        assertEquals("请输入 SQL 语句", app.latestToast())
        Thread.sleep(200)
        assertEquals(served, app.standIn.served.count { "/d1/" in it })
    }
}
