/*
 * Drives the KV screen with Robolectric while the namespaces and values live in app.standIn's
 * kvState, which tests seed before launch and read after each UI action. openKv seeds an account,
 * launches and taps the KV card; selectNamespace then opens a namespace's key list. Rows are
 * reached by adapter position, row menus through the latest popup menu, and confirmations through
 * the latest AlertDialog's positive button.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.cloudflare.StandInKvNamespace
import stubs.cloudflare.StandInKvValue
import stubs.cloudflare.kvState

@RunWith(RobolectricTestRunner::class)
class KvTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun namespaces() = app.standIn.kvState.namespaces

    /** A namespace that exists on the stand-in, as made in Cloudflare's dashboard. */
    private fun seedNamespace(title: String, vararg values: Pair<String, StandInKvValue>) =
        StandInKvNamespace(app.standIn.newId(), "acc1", title).also { it.values.putAll(values); namespaces().add(it) }

    /**
     * The account is seeded before launch, so namespaces seeded ahead of openKv also exist when
     * the screen first loads.
     */
    private fun openKv() {
        app.seedAccount()
        app.launch()
        app.click(R.id.kvCard)
        app.waitUntil("the KV screen") { app.activity.navController.currentDestination?.id == R.id.kvFragment }
    }

    /**
     * The !! throws when no view holder is bound at that position, as before the list has laid out
     * that row.
     */
    private fun item(list: Int, position: Int): View =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun itemText(list: Int, position: Int, id: Int) = item(list, position).findViewById<TextView>(id)!!.text.toString()

    /**
     * The button click must come first, since the action is run on the popup menu Robolectric
     * recorded last.
     */
    private fun menuAction(list: Int, position: Int, button: Int, action: Int) {
        app.waitUntil("the row") { item(list, position).isShown }
        item(list, position).findViewById<View>(button)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        app.idle()
    }

    /**
     * Acts on whatever dialog the previous step opened last, then calls app.idle so the dialog's
     * action runs before the caller checks anything.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    /**
     * Expects the namespace at position 0; the last wait needs both the key title naming it and a
     * hidden key progress bar, so its keys are loaded before the caller goes on.
     */
    private fun selectNamespace(title: String) {
        app.waitUntil("the namespace") { itemText(R.id.namespaceRecyclerView, 0, R.id.namespaceTitleText) == title }
        item(R.id.namespaceRecyclerView, 0).performClick()
        app.waitUntil("its keys") { app.text(R.id.keyTitleText) == "键值 · $title" && !app.view<View>(R.id.keyProgressBar).isShown }
    }

    @Test
    fun createsANamespaceFromTheEmptyList() {
        openKv()
        app.waitUntil("the empty state") { app.view<View>(R.id.namespaceEmptyText).isShown }
        app.click(R.id.fabAddNamespace)
        app.type(R.id.namespaceTitle, "配置")
        confirm()
        app.waitUntil("the new namespace") { itemText(R.id.namespaceRecyclerView, 0, R.id.namespaceTitleText) == "配置" }
        // The shown ID must be the id app.standIn assigned, and single() fails unless exactly one
        // namespace exists.
        assertEquals("ID: ${namespaces().single().id}", itemText(R.id.namespaceRecyclerView, 0, R.id.namespaceIdText))
        assertEquals(listOf("acc1" to "配置"), namespaces().map { it.accountId to it.title })
    }

    @Test
    fun renamesAndDeletesANamespace() {
        seedNamespace("旧名")
        openKv()
        app.waitUntil("the namespace") { itemText(R.id.namespaceRecyclerView, 0, R.id.namespaceTitleText) == "旧名" }
        menuAction(R.id.namespaceRecyclerView, 0, R.id.namespaceMenuButton, R.id.action_edit)
        assertEquals("旧名", app.text(R.id.namespaceTitle))
        app.type(R.id.namespaceTitle, "新名")
        confirm()
        app.waitUntil("the renamed namespace") { itemText(R.id.namespaceRecyclerView, 0, R.id.namespaceTitleText) == "新名" }
        assertEquals("新名", namespaces().single().title)

        menuAction(R.id.namespaceRecyclerView, 0, R.id.namespaceMenuButton, R.id.action_delete)
        confirm()
        app.waitUntil("the empty state") { app.view<View>(R.id.namespaceEmptyText).isShown }
        assertTrue(namespaces().isEmpty())
    }

    @Test
    fun listsTheKeysOfTheSelectedNamespace() {
        // Seeded first, so the namespace under test is expected at position 1 and its keys must
        // not include other.
        seedNamespace("其他", "other" to StandInKvValue("x".toByteArray()))
        seedNamespace(
            "配置",
            "session" to StandInKvValue("x".toByteArray(), expiration = 1_900_000_000, metadata = mapOf("owner" to "ops")),
            "theme" to StandInKvValue("dark".toByteArray()),
        )
        openKv()
        app.waitUntil("two namespaces") { itemText(R.id.namespaceRecyclerView, 1, R.id.namespaceTitleText) == "配置" }
        // The add-key button stays hidden until a namespace is chosen.
        assertTrue(!app.view<View>(R.id.fabAddKey).isShown)
        item(R.id.namespaceRecyclerView, 1).performClick()
        app.waitUntil("two keys") { itemText(R.id.keyRecyclerView, 1, R.id.keyNameText) == "theme" }
        assertEquals("键值 · 配置", app.text(R.id.keyTitleText))
        assertEquals("session", itemText(R.id.keyRecyclerView, 0, R.id.keyNameText))
        val metadata = itemText(R.id.keyRecyclerView, 0, R.id.keyMetadataText)
        // 1_900_000_000 seconds after the epoch is 2030-03-17 17:46:40 UTC; matching only the
        // 2030-03-1 prefix lets the day follow the device time zone, and the metadata map must end
        // the text as JSON.
        assertTrue(metadata, metadata.startsWith("过期时间: 2030-03-1") && metadata.endsWith("元数据: {\"owner\":\"ops\"}"))
        assertEquals("无元数据，永不过期", itemText(R.id.keyRecyclerView, 1, R.id.keyMetadataText))
        assertTrue(app.view<View>(R.id.fabAddKey).isShown)
    }

    @Test
    fun addsEditsAndDeletesAKey() {
        val namespace = seedNamespace("配置")
        openKv()
        selectNamespace("配置")
        assertTrue(app.view<View>(R.id.keyEmptyText).isShown)
        app.click(R.id.fabAddKey)
        app.type(R.id.keyName, "greeting")
        app.type(R.id.keyValue, "你好")
        confirm()
        app.waitUntil("the new key") { itemText(R.id.keyRecyclerView, 0, R.id.keyNameText) == "greeting" }
        // Reads the bytes stored in the seeded namespace object, so this checks what the app
        // actually sent.
        assertEquals("你好", String(namespace.values.getValue("greeting").bytes))

        menuAction(R.id.keyRecyclerView, 0, R.id.keyMenuButton, R.id.action_edit)
        // Editing loads the value after the dialog opens, so the wait comes before the name check.
        app.waitUntil("the value") { app.text(R.id.keyValue) == "你好" }
        assertEquals("greeting", app.text(R.id.keyName))
        app.type(R.id.keyValue, "hello\nworld")
        confirm()
        app.waitUntil("the edited value") { namespace.values["greeting"]?.bytes?.let(::String) == "hello\nworld" }
        // Lets the key list reload after saving, so the delete below acts on the reloaded row.
        app.waitUntil("the reloaded keys") { !app.view<View>(R.id.keyProgressBar).isShown }

        menuAction(R.id.keyRecyclerView, 0, R.id.keyMenuButton, R.id.action_delete)
        confirm()
        app.waitUntil("no key left") { app.view<View>(R.id.keyEmptyText).isShown }
        assertTrue(namespace.values.isEmpty())
    }

    @Test
    fun showsCloudflaresMessageWhenAValueCannotBeRead() {
        val namespace = seedNamespace("配置", "gone" to StandInKvValue("x".toByteArray()))
        openKv()
        selectNamespace("配置")
        namespace.values.clear()
        menuAction(R.id.keyRecyclerView, 0, R.id.keyMenuButton, R.id.action_edit)
        app.waitUntil("the refusal") { app.latestToast() == "get: 'key not found'" }
    }

    @Test
    fun refusesAnEmptyNamespaceTitleOrKeyName() {
        seedNamespace("配置")
        openKv()
        selectNamespace("配置")
        app.click(R.id.fabAddNamespace)
        // Whitespace-only input counts as empty.
        app.type(R.id.namespaceTitle, "  ")
        confirm()
        app.waitUntil("the namespace refusal") { app.latestToast() == "命名空间名称不能为空" }

        app.click(R.id.fabAddKey)
        app.type(R.id.keyValue, "值")
        confirm()
        app.waitUntil("the key refusal") { app.latestToast() == "键名不能为空" }
        assertEquals(listOf("配置"), namespaces().map { it.title })
        // served records each request app.standIn received, beginning with its method; no POST or
        // PUT on a KV storage path shows neither refusal reached the API.
        assertTrue(app.standIn.served.none { (it.startsWith("POST") || it.startsWith("PUT")) && "/storage/kv/" in it })
    }
}
