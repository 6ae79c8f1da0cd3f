/*
 * Drives the Workers script editor, whose source lives in a WebView page and reaches the app
 * through a JavaScript interface registered as "Android". The tests play the page's side by
 * calling that bridge directly. They read what the app sends back from the WebView's last
 * evaluated script. A script named "hello" is seeded on the stub backend, the list is opened from
 * Home, and the editor is reached through the row's view button. Saved versions are read from the
 * app's database through its DAO.
 */
package com.talnotec.upworker

import android.content.ClipboardManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.talnotec.upworker.feature.scripteditor.ScriptEditorFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.StandInWorkerScript
import stubs.cloudflare.workerState

@RunWith(RobolectricTestRunner::class)
class ScriptEditorTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun scripts() = app.standIn.workerState.scripts

    private fun webView() = app.view<WebView>(R.id.webView)

    /** The editor's bridge, called here as the page would call it. */
    private fun bridge() = shadowOf(webView()).getJavascriptInterface("Android") as ScriptEditorFragment.EditorBridge

    /**
     * Only the last evaluated script is kept, so each assertion must directly follow the action
     * that produced it.
     */
    private fun lastScript() = shadowOf(webView()).lastEvaluatedJavascript

    private fun script() = app.view<RecyclerView>(R.id.scriptsRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView

    private fun scriptSize() = script().findViewById<TextView>(R.id.scriptSizeText)!!.text.toString()

    /**
     * Versions of hello for acc1, returned newest first, as the order "v22" then "v1" shows.
     */
    private fun versions() = runBlocking { app.component.scriptVersionDao.getVersions("acc1", "hello").first() }

    /** Opens the Workers list, from Home, with the script "hello" on the stand-in. */
    private fun openWorkers(source: String) {
        app.seedAccount()
        scripts().add(StandInWorkerScript("hello", "acc1", source, emptyList()))
        app.launch()
        app.click(R.id.workerCard)
        // The size label is built from the source's character count, which equals the byte count
        // for ASCII sources.
        app.waitUntil("the script's size") { scriptSize() == "大小: ${source.length} B" }
    }

    private fun clickView() {
        script().findViewById<View>(R.id.viewBtn)!!.performClick()
        app.waitUntil("the editor") { app.activity.navController.currentDestination?.id == R.id.scriptEditorFragment }
    }

    /** Opens the script in the editor and waits for its source to load. */
    private fun openEditor(source: String) {
        openWorkers(source)
        clickView()
        // Also waiting for the progress bar to hide makes sure loading has finished, not just that
        // the text arrived.
        app.waitUntil("the source in the editor") { bridge().getContent() == source && !app.view<View>(R.id.progressBar).isShown }
    }

    /** The editor's toolbar (the activity's has the same id). */
    private fun toolbar() = app.view<View>(R.id.nav_host_fragment).findViewById<MaterialToolbar>(R.id.toolbar)!!

    private fun back() {
        val toolbar = toolbar()
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton }.performClick()
        app.waitUntil("the Workers list") { app.activity.navController.currentDestination?.id == R.id.workerFragment }
    }

    @Test
    fun opensAScriptFromTheListAndGoesBackThroughTheToolbar() {
        openEditor("export default {\n  fetch() { return new Response(\"hi\") }\n}\n")
        assertEquals("file:///android_asset/editor.html", shadowOf(webView()).lastLoadedUrl)
        // The source reaches setContent as an escaped string literal, with newlines written as \n
        // and quotes as \".
        assertEquals("setContent(\"export default {\\n  fetch() { return new Response(\\\"hi\\\") }\\n}\\n\")", lastScript())
        assertEquals("hello", toolbar().title)
        // The editor's toolbar stands in for the activity's while it shows
        assertFalse(app.activity.supportActionBar!!.isShowing)

        back()
        assertTrue(app.activity.supportActionBar!!.isShowing)
    }

    @Test
    fun searchesCopiesSelectsAllAndUndoes() {
        openEditor("foo bar\nFOO baz foo\n")
        app.click(R.id.btnSearch)
        assertTrue(app.view<View>(R.id.searchBar).isShown)
        app.type(R.id.searchInput, "foo")
        val helper = { app.view<TextInputLayout>(R.id.searchInputLayout).helperText.toString() }
        // Matches ignore case, and next and previous wrap around
        for ((button, expected) in listOf(
            R.id.btnNextMatch to ("1/3" to "select(0, 3)"),
            R.id.btnNextMatch to ("2/3" to "select(8, 11)"),
            R.id.btnPrevMatch to ("1/3" to "select(0, 3)"),
            R.id.btnPrevMatch to ("3/3" to "select(16, 19)"),
            R.id.btnNextMatch to ("1/3" to "select(0, 3)"),
        )) {
            // In the source, "foo" spans 0–3, "FOO" spans 8–11 (after the eight characters of "foo
            // bar\n") and "foo" spans 16–19; stepping back from the first match lands on the
            // third.
            app.click(button)
            assertEquals(expected, helper() to lastScript())
        }
        app.type(R.id.searchInput, "qux")
        app.click(R.id.btnNextMatch)
        // With no match, the helper shows a no-match text instead of a count.
        assertEquals("无匹配", helper())
        app.click(R.id.btnCloseSearch)
        assertFalse(app.view<View>(R.id.searchBar).isShown)

        // Copy takes the text as edited in the page
        bridge().onChange("foo bar\n")
        app.click(R.id.btnCopy)
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("foo bar\n", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制全部代码", app.latestToast())

        app.click(R.id.btnSelectAll)
        // Select all and undo are carried out by the page; the app only evaluates the matching
        // call.
        assertEquals("selectAll()", lastScript())
        app.click(R.id.btnUndo)
        assertEquals("undo()", lastScript())
    }

    @Test
    fun savesVersionsByHandAndRestoresOneFromTheHistory() {
        openEditor("v0")
        app.click(R.id.btnVersionHistory)
        // With nothing saved, the history button shows a toast instead of a dialog.
        assertEquals("暂无保存的版本", app.latestToast())

        bridge().onChange("v1")
        app.click(R.id.btnManualSave)
        app.waitUntil("the first version") { versions().size == 1 }
        bridge().onChange("v22")
        app.click(R.id.btnManualSave)
        app.waitUntil("the second version") { versions().size == 2 && app.latestToast() == "已保存版本" }
        assertEquals(listOf("v22", "v1"), versions().map { it.content })

        bridge().onChange("v333")
        app.waitUntil("the versions in the screen") {
            // The history dialog is reopened on each poll because the screen's copy of the
            // versions may lag behind the database; the wait ends when a dialog shows both
            // entries.
            app.click(R.id.btnVersionHistory)
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter?.count == 2
        }
        val history = ShadowDialog.getLatestDialog() as AlertDialog
        // Entry 1 is the older version, "v1", so its label ends with its character count, 2.
        assertTrue(history.listView.adapter.getItem(1).toString().endsWith("（2 字符）"))
        shadowOf(history.listView).performItemClick(1)
        app.idle()
        // Restoring replaces the held text and pushes it to the page, dropping the unsaved "v333".
        assertEquals("v1", bridge().getContent())
        assertEquals("setContent(\"v1\")", lastScript())
    }

    @Test
    fun uploadsTheEditedSourceAndTheListShowsItsNewSize() {
        openEditor("export default {}")
        val edited = "export default { fetch() { return new Response('ok') } }"
        bridge().onChange(edited)
        app.click(R.id.btnUpload)
        // The upload replaces the script's source on the stub, and success is reported with the
        // script's name.
        app.waitUntil("the upload") { scripts().single().source == edited && app.latestToast() == "hello 上传成功" }

        back()
        // Returning to the list reloads it, so the row shows the edited source's length.
        app.waitUntil("the new size") { scriptSize() == "大小: ${edited.length} B" }
    }

    @Test
    fun aScriptThatFailsToLoadIsNeitherSavedNorUploaded() {
        openWorkers("export default {}")
        // Removing the script after the list has shown it makes the editor's load fail.
        scripts().clear()
        clickView()
        app.waitUntil("the error") { app.latestToast() == "加载脚本失败: This Worker does not exist on your account." }

        // An edit reported after the failed load does not make the script count as loaded: both
        // upload and manual save are refused.
        bridge().onChange("export default {}")
        app.click(R.id.btnUpload)
        app.click(R.id.btnManualSave)
        app.waitUntil("the refusal") { app.latestToast() == "脚本尚未加载" }
        assertTrue(scripts().isEmpty())
        assertTrue(versions().isEmpty())
    }
}
