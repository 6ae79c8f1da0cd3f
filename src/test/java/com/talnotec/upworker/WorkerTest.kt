package com.talnotec.upworker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.StandInBucket
import stubs.cloudflare.StandInKvNamespace
import stubs.cloudflare.StandInWorkerScript
import stubs.cloudflare.addD1Database
import stubs.cloudflare.kvState
import stubs.cloudflare.r2State
import stubs.cloudflare.workerState
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WorkerTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun scripts() = app.standIn.workerState.scripts

    /** A script on the stand-in, as uploaded elsewhere, with bindings given as JSON. */
    private fun seedScript(name: String, source: String, vararg bindings: String, accountId: String = "acc1") =
        StandInWorkerScript(name, accountId, source, bindings.map { JsonParser.parseString(it).asJsonObject }).also { scripts().add(it) }

    /** The script's bindings on the stand-in, by name. */
    private fun bindings(name: String = "hello") = scripts().single { it.name == name }.bindings.associate { it["name"].asString to it.toString() }

    /**
     * Waiting on the navigation destination ensures that the Workers fragment is current before
     * the test looks up its views.
     */
    private fun openWorkers() {
        app.launch()
        app.click(R.id.workerCard)
        app.waitUntil("the Workers screen") { app.activity.navController.currentDestination?.id == R.id.workerFragment }
    }

    /**
     * The !! throws if that adapter position has no laid-out view holder, so callers wait for the
     * row first.
     */
    private fun rowOf(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun script(position: Int = 0) = rowOf(app.view(R.id.scriptsRecyclerView), position)

    private fun scriptText(id: Int, position: Int = 0) = script(position).findViewById<TextView>(id)!!.text.toString()

    /**
     * Returns only the most recently shown dialog. Once an input dialog opens over a config
     * dialog, this gives the input dialog, so tests keep the config dialog in their own variable.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * After the click, app.idle() is called so the click's follow-up work has run before the next
     * step looks at the screen.
     */
    private fun press(dialog: AlertDialog = dialog(), button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog.getButton(button).performClick()
        app.idle()
    }

    /** Presses a script's button and waits for the config dialog that shows [list] with [rows] rows. */
    private fun openConfig(button: Int, list: Int, rows: Int): AlertDialog {
        // The script row must be on screen before its button can be clicked.
        app.waitUntil("the script") { script().isShown }
        script().findViewById<View>(button)!!.performClick()
        // The dialog must be showing and its list must hold the given number of rows. Only
        // bindings of the dialog's kind count. For example, editsAndAppliesVariables seeds three
        // bindings but expects 2 variable rows, because the kv_namespace one is not listed there.
        app.waitUntil("the config dialog") { dialog().isShowing && dialog().findViewById<RecyclerView>(list)?.adapter?.itemCount == rows }
        return dialog()
    }

    /** Clicks a button of a row of the config dialog's list. */
    private fun clickInRow(config: AlertDialog, list: Int, position: Int, button: Int) {
        // RecyclerView creates view holders during layout, so the test waits until the row at that
        // position exists.
        app.waitUntil("the row") { config.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(position) != null }
        rowOf(config.findViewById(list)!!, position).findViewById<View>(button)!!.performClick()
        app.idle()
    }

    /** Fills the open input dialog's fields and saves it. */
    private fun fill(vararg fields: Pair<Int, String>) {
        // The input dialog is captured before any field changes, so the same dialog is both filled
        // and saved.
        val input = dialog()
        fields.forEach { (id, text) -> input.findViewById<EditText>(id)!!.setText(text) }
        press(input)
    }

    /** Applies the config dialog; the screen holds its loading dialog a moment before the toast. */
    private fun applyAndWait(config: AlertDialog, toast: String) {
        press(config)
        app.waitUntil(toast) {
            // Each check moves the main looper's clock ahead by 100 ms, so the toast posted after
            // the loading dialog can come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            app.latestToast() == toast
        }
    }

    @Test
    fun listsScriptsWithSizesRefreshesAndFollowsTheDefaultAccount() {
        val first = app.seedAccount()
        val second = app.seedAccount(name = "乙", accountId = "acc2", token = "token2")
        runBlocking { app.component.accountDao.setDefaultAccount(first.id) }
        // This script belongs to acc2 and is 2048 characters long. It must not show while the
        // first account is default, so the screen first waits for the empty state.
        seedScript("other", "x".repeat(2048), accountId = "acc2")
        openWorkers()
        app.waitUntil("the empty state") { app.view<View>(R.id.emptyText).isShown }

        // Seeded after the screen loaded, so only the refresh button brings it in. "export default
        // {}\n" is 18 characters, which shows as "18 B".
        seedScript("hello", "export default {}\n")
        app.click(R.id.refreshBtn)
        app.waitUntil("the script and its size") { scriptText(R.id.scriptNameText) == "hello" && scriptText(R.id.scriptSizeText) == "大小: 18 B" }
        assertTrue(!app.view<View>(R.id.emptyText).isShown)

        // The default account is changed in the database, not through the UI. The screen must
        // follow on its own to acc2's script, whose 2048 bytes show as "2.0 KB".
        runBlocking { app.component.accountDao.setDefaultAccount(second.id) }
        app.waitUntil("the other account's script") {
            scriptText(R.id.scriptNameText) == "other" && scriptText(R.id.scriptSizeText) == "大小: 2.0 KB"
        }
    }

    @Test
    fun uploadsAPickedFileUnderANameKeepingTheScriptsBindings() {
        app.seedAccount()
        // The two bindings are seeded so the test can check that an upload over the same name
        // keeps them.
        seedScript("hello", "old", """{"name":"GREETING","type":"plain_text","text":"hi"}""", """{"name":"TOKEN","type":"secret_text","text":"s"}""")
        openWorkers()
        app.waitUntil("the old script") { scriptText(R.id.scriptSizeText) == "大小: 3 B" }

        val source = "export default {\n  fetch() { return new Response('你好') }\n}\n"
        val picked = File.createTempFile("hello", ".js").apply { writeText(source) }
        app.click(R.id.selectFileBtn)
        // The select button must start an ACTION_GET_CONTENT request. The test answers it through
        // the shadow with a file Uri, as a picker would.
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The path field shows only the picked file's name.
        app.waitUntil("the picked file") { app.text(R.id.filePathEdit) == picked.name }
        app.type(R.id.workerNameEdit, "hello")
        app.click(R.id.uploadBtn)

        app.waitUntil("the new size") { scriptText(R.id.scriptSizeText) == "大小: ${source.length} B" }
        // After upload, the stored source is replaced, both bindings remain, and both input fields
        // are cleared.
        assertEquals(source, scripts().single().source)
        assertEquals(setOf("GREETING", "TOKEN"), bindings().keys)
        assertEquals("", app.text(R.id.workerNameEdit))
        assertEquals("", app.text(R.id.filePathEdit))
    }

    @Test
    fun refusesAnUploadWithoutANameOrAFile() {
        app.seedAccount()
        openWorkers()
        // With no name, the name check fires first; once a name is typed, the missing-file check
        // fires.
        app.click(R.id.uploadBtn)
        assertEquals("请输入 Worker 名称", app.latestToast())
        app.type(R.id.workerNameEdit, "hello")
        app.click(R.id.uploadBtn)
        assertEquals("请先选择脚本文件", app.latestToast())
        assertTrue(app.standIn.served.none { it.startsWith("PUT") && "/workers/" in it })
    }

    @Test
    fun deletesAScriptAfterConfirmation() {
        app.seedAccount()
        seedScript("hello", "export default {}")
        openWorkers()
        app.waitUntil("the script") { scriptText(R.id.scriptNameText) == "hello" }
        // Delete first opens a confirmation dialog; the positive button confirms it.
        script().findViewById<View>(R.id.deleteBtn)!!.performClick()
        app.idle()
        press()
        app.waitUntil("the script gone") { scripts().isEmpty() && app.view<View>(R.id.emptyText).isShown }
    }

    @Test
    fun editsAndAppliesVariables() {
        app.seedAccount()
        seedScript(
            "hello", "export default {}", """{"name":"GREETING","type":"plain_text","text":"hi"}""",
            """{"name":"CONF","type":"json","json":{"a":1}}""", """{"name":"CACHE","type":"kv_namespace","namespace_id":"ns1"}""",
        )
        openWorkers()
        // The 2 rows are GREETING (plain_text) and CONF (json).
        val config = openConfig(R.id.configVariablesBtn, R.id.variablesRecyclerView, 2)

        clickInRow(config, R.id.variablesRecyclerView, 0, R.id.editVariableBtn)
        assertEquals("hi", dialog().findViewById<EditText>(R.id.variableValueEdit)!!.text.toString())
        fill(R.id.variableValueEdit to "hello")
        // Row 0 is edited to "hello", then row 1 (CONF) is deleted. MODE is added as JSON through
        // the radio button, which brings the count back to 2.
        clickInRow(config, R.id.variablesRecyclerView, 1, R.id.deleteVariableBtn)
        config.findViewById<View>(R.id.addVariableBtn)!!.performClick()
        dialog().findViewById<View>(R.id.typeJsonRadio)!!.performClick()
        fill(R.id.variableNameEdit to "MODE", R.id.variableValueEdit to """{"debug":true}""")
        app.waitUntil("two variables") { config.findViewById<RecyclerView>(R.id.variablesRecyclerView)!!.adapter!!.itemCount == 2 }

        applyAndWait(config, "环境变量配置已更新")
        // Expected result: GREETING edited, CONF gone, MODE added, and CACHE kept even though it
        // never appeared in the variables list. Each binding is compared as a JSON string, so key
        // order counts.
        assertEquals(
            mapOf(
                "GREETING" to """{"name":"GREETING","type":"plain_text","text":"hello"}""",
                "MODE" to """{"name":"MODE","type":"json","json":{"debug":true}}""",
                "CACHE" to """{"name":"CACHE","type":"kv_namespace","namespace_id":"ns1"}""",
            ),
            bindings(),
        )
    }

    @Test
    fun editsAndAppliesSecrets() {
        app.seedAccount()
        // Both secrets show as rows: TOKEN is edited, OLD is deleted, and API_KEY is added.
        seedScript("hello", "export default {}", """{"name":"TOKEN","type":"secret_text","text":"old"}""", """{"name":"OLD","type":"secret_text","text":"x"}""")
        openWorkers()
        val config = openConfig(R.id.configSecretsBtn, R.id.secretsRecyclerView, 2)

        clickInRow(config, R.id.secretsRecyclerView, 0, R.id.editSecretBtn)
        fill(R.id.secretValueEdit to "new")
        clickInRow(config, R.id.secretsRecyclerView, 1, R.id.deleteSecretBtn)
        config.findViewById<View>(R.id.addSecretBtn)!!.performClick()
        fill(R.id.secretNameEdit to "API_KEY", R.id.secretValueEdit to "k1")

        applyAndWait(config, "机密变量配置已更新")
        // The expected secret JSON keeps the key order name, text, type, because the comparison is
        // on strings.
        assertEquals(
            mapOf(
                "TOKEN" to """{"name":"TOKEN","text":"new","type":"secret_text"}""",
                "API_KEY" to """{"name":"API_KEY","text":"k1","type":"secret_text"}""",
            ),
            bindings(),
        )
    }

    @Test
    fun bindsKvNamespacesR2BucketsAndD1Databases() {
        app.seedAccount()
        seedScript("hello", "export default {}", """{"name":"OLD","type":"kv_namespace","namespace_id":"gone"}""")
        // Exactly one namespace, one bucket and one database exist for acc1, so the first item of
        // each dialog's spinner is the one seeded here.
        val namespace = StandInKvNamespace(app.standIn.newId(), "acc1", "缓存").also { app.standIn.kvState.namespaces.add(it) }
        app.standIn.r2State.buckets.getOrPut("acc1") { mutableMapOf() }["assets"] = StandInBucket("assets", null)
        val database = app.standIn.addD1Database("acc1", "main")
        openWorkers()

        /** Adds a binding named [name] to the account's only namespace, bucket or database (the spinner's first). */
        fun add(config: AlertDialog, name: String) {
            config.findViewById<View>(R.id.addBindingBtn)!!.performClick()
            app.idle()
            fill(R.id.bindingNameEdit to name)
        }

        // The KV dialog starts with the seeded OLD binding as its only row. It is deleted and
        // replaced by CACHE, which points to the new namespace. The R2 and D1 dialogs start empty.
        val kv = openConfig(R.id.configKvBtn, R.id.bindingsRecyclerView, 1)
        clickInRow(kv, R.id.bindingsRecyclerView, 0, R.id.deleteBindingBtn)
        add(kv, "CACHE")
        applyAndWait(kv, "KV 绑定配置已更新")

        val r2 = openConfig(R.id.configR2Btn, R.id.bindingsRecyclerView, 0)
        add(r2, "FILES")
        applyAndWait(r2, "R2 绑定配置已更新")

        val d1 = openConfig(R.id.configD1Btn, R.id.bindingsRecyclerView, 0)
        add(d1, "DB")
        applyAndWait(d1, "D1 绑定配置已更新")

        assertEquals(
            mapOf(
                "CACHE" to """{"name":"CACHE","type":"kv_namespace","namespace_id":"${namespace.id}"}""",
                "FILES" to """{"name":"FILES","type":"r2_bucket","bucket_name":"assets"}""",
                "DB" to """{"name":"DB","type":"d1","id":"${database.uuid}"}""",
            ),
            bindings(),
        )
    }
}
