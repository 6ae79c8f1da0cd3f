/*
 * Drives the Pages screen with Robolectric while projects, deployments and per-environment configs
 * live in app.standIn's pagesState, alongside the KV, R2 and D1 records the binding editors offer.
 * openPages launches and waits for the pagesFragment destination, after which project rows are
 * reached by adapter position and dialogs through the latest AlertDialog. A config editor opens
 * from a row button and an environment chosen in a list dialog; openEditor returns it once laid
 * out, addInEditor adds rows through a nested add dialog, and pressing the editor's positive
 * button saves. Assertions compare the JSON stored on each project with expected objects.
 */
package com.talnotec.upworker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talnotec.upworker.feature.pages.PagesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.StandInBucket
import stubs.cloudflare.StandInKvNamespace
import stubs.cloudflare.StandInPagesDeployment
import stubs.cloudflare.StandInPagesProject
import stubs.cloudflare.addD1Database
import stubs.cloudflare.kvState
import stubs.cloudflare.pagesState
import stubs.cloudflare.r2State
import java.io.File
import java.time.Duration

// Tall enough that an editor dialog lays out each of its rows
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PagesTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private fun projects() = app.standIn.pagesState.projects

    /**
     * Adds a project straight to pagesState with "main" as the value later read as
     * productionBranch.
     */
    private fun addProject(name: String, accountId: String = "acc1") =
        StandInPagesProject(app.standIn.newId(), accountId, name, "main").also { projects().add(it) }

    /**
     * Does not seed an account; each test calls app.seedAccount first.
     */
    private fun openPages() {
        app.launch()
        app.click(R.id.pagesCard)
        app.waitUntil("the Pages screen") { app.activity.navController.currentDestination?.id == R.id.pagesFragment }
    }

    /**
     * Unlike row lookups that use !!, returns null when no view holder is bound, so conditions can
     * test for a row that is absent or not laid out yet.
     */
    private fun row(position: Int) = app.activity.findViewById<RecyclerView>(R.id.projectRecyclerView)!!.findViewHolderForAdapterPosition(position)?.itemView

    private fun rowText(position: Int, id: Int) = row(position)?.findViewById<TextView>(id)?.text?.toString()

    private fun clickInRow(position: Int, id: Int) {
        row(position)!!.findViewById<View>(id)!!.performClick()
        app.idle()
    }

    /**
     * The cast fails when the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(dialog: AlertDialog, button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog.getButton(button).performClick()
        app.idle()
    }

    /**
     * Clicks an entry of the latest list dialog, such as the environment or deployment chooser;
     * performItemClick with a null view still calls the list's item click listener.
     */
    private fun pickItem(position: Int) {
        dialog().listView.performItemClick(null, position, 0)
        app.idle()
    }

    /** Waits for a toast, letting the main looper's clock run (the editors hold their toast 500 ms). */
    private fun waitForToast(text: String) = app.waitUntil("the toast $text") {
        // Each check moves the main looper's clock 100 ms, so a toast held 500 ms appears after
        // about five checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        app.latestToast() == text
    }

    /** Opens an editor of the first project for an environment (0 production, 1 preview) and returns it once loaded. */
    private fun openEditor(button: Int, environment: Int): AlertDialog {
        app.waitUntil("the project") { row(0) != null }
        clickInRow(0, button)
        pickItem(environment)
        // The environment chooser is an AlertDialog too, so the wait tells the editor apart by its
        // projectNameText view.
        app.waitUntil("the editor") { dialog().isShowing && dialog().findViewById<View>(R.id.projectNameText) != null }
        return dialog()
    }

    private fun editorRows(editor: AlertDialog, list: Int) = editor.findViewById<RecyclerView>(list)!!

    /** Adds a row through the editor's add dialog: a name, and the spinner's item at [target] when there is one. */
    private fun addInEditor(editor: AlertDialog, addButton: Int, name: String, target: Int? = null, value: String? = null, secret: Boolean = false) {
        editor.findViewById<View>(addButton)!!.performClick()
        // The add dialog opens over the editor, so the wait looks for a showing dialog that is not
        // the editor.
        app.waitUntil("the add dialog") { dialog() !== editor && dialog().isShowing }
        val add = dialog()
        // The ?. calls skip whichever name field the add dialog lacks.
        add.findViewById<EditText>(R.id.bindingNameEdit)?.setText(name)
        add.findViewById<EditText>(R.id.variableNameEdit)?.setText(name)
        // Value and secret apply to variable dialogs, where !! fails if the field is absent.
        value?.let { add.findViewById<EditText>(R.id.variableValueEdit)!!.setText(it) }
        if (secret) add.findViewById<View>(R.id.typeSecretRadio)!!.performClick()
        // firstNotNullOf takes the first of the three spinners the dialog has and throws if it has
        // none; target is that spinner's position.
        target?.let { index -> listOf(R.id.namespaceSpinner, R.id.bucketSpinner, R.id.databaseSpinner).firstNotNullOf { add.findViewById<Spinner>(it) }.setSelection(index) }
        press(add)
    }

    /**
     * The environment object must exist, as it does for projects made by addProject; a missing
     * kind gives an empty JsonObject, so an untouched kind compares equal to JsonObject().
     */
    private fun config(project: StandInPagesProject, environment: String, kind: String): JsonObject =
        project.configs.getAsJsonObject(environment).getAsJsonObject(kind) ?: JsonObject()

    /**
     * Results are compared with JsonObject.equals, which matches members regardless of their
     * order.
     */
    private fun json(text: String) = JsonParser.parseString(text)

    @Test
    fun listsProjectsRefreshesAndFollowsTheDefaultAccount() {
        app.seedAccount()
        addProject("site")
        openPages()
        app.waitUntil("the project") { rowText(0, R.id.projectNameText) == "site" }
        assertTrue(rowText(0, R.id.projectInfoText)!!.contains("site.pages.dev"))
        assertTrue(!app.view<View>(R.id.emptyText).isShown)

        // Added after the list loaded, so the refresh button is what brings it in.
        addProject("blog")
        app.click(R.id.refreshBtn)
        app.waitUntil("both projects") { app.view<RecyclerView>(R.id.projectRecyclerView).adapter!!.itemCount == 2 }

        // The second account acc2 has no projects; making it default must empty the list without a
        // refresh tap.
        val other = app.seedAccount(name = "乙", accountId = "acc2", token = "token2")
        runBlocking { app.component.accountDao.setDefaultAccount(other.id) }
        app.waitUntil("the other account's empty list") { app.view<View>(R.id.emptyText).isShown && row(0) == null }
    }

    @Test
    fun createsAndDeletesAProject() {
        app.seedAccount()
        openPages()
        app.waitUntil("the empty state") { app.view<View>(R.id.emptyText).isShown }
        // Creation is reached through the activity's options menu item
        // PagesFragment.MENU_CREATE_PROJECT.
        shadowOf(app.activity).clickMenuItem(PagesFragment.MENU_CREATE_PROJECT)
        app.type(R.id.projectName, "my-site")
        app.type(R.id.productionBranch, "release")
        press(dialog())
        app.waitUntil("the new project") { rowText(0, R.id.projectNameText) == "my-site" }
        assertEquals("release", projects().single().productionBranch)

        clickInRow(0, R.id.deleteBtn)
        press(dialog())
        app.waitUntil("the project gone") { projects().isEmpty() && app.view<View>(R.id.emptyText).isShown }
    }

    @Test
    fun refusesADeployWithoutProjectNameOrFile() {
        app.seedAccount()
        addProject("site")
        openPages()
        app.click(R.id.deployBtn)
        // Both refusals are asserted straight after app.click, without app.waitUntil.
        assertEquals("请输入项目名称", app.latestToast())
        app.type(R.id.projectNameEdit, "site")
        app.click(R.id.deployBtn)
        assertEquals("请先选择要部署的文件", app.latestToast())
        // No POST to a Pages path shows neither refusal reached the API.
        assertTrue(app.standIn.served.none { it.startsWith("POST") && "/pages/" in it })
    }

    @Test
    fun deploysAPickedFileToABranch() {
        app.seedAccount()
        val project = addProject("site")
        openPages()
        val bytes = "<h1>你好，Pages</h1>".toByteArray()
        val picked = File.createTempFile("index", ".html").apply { writeBytes(bytes) }
        app.click(R.id.selectFileBtn)
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        // Returns the picked file's Uri as the chooser result; the field then shows just the file
        // name.
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        app.idle()
        assertEquals(picked.name, app.text(R.id.filePathEdit))

        app.type(R.id.projectNameEdit, "site")
        app.type(R.id.branchEdit, "feature-x")
        app.click(R.id.deployBtn)
        app.waitUntil("the deployment") { app.latestToast()?.startsWith("部署成功") == true }
        val deployment = project.deployments.single()
        assertEquals("feature-x", deployment.branch)
        // feature-x differs from the project's main branch, so the deployment lands in preview.
        assertEquals("preview", deployment.environment)
        // The file is stored under a slash plus its name with its exact bytes.
        assertArrayEquals(bytes, deployment.files.getValue("/${picked.name}"))
        // The file field is cleared after a successful deploy, and the row's info later shows the
        // new preview deployment.
        assertEquals("", app.text(R.id.filePathEdit))
        app.waitUntil("the latest deployment shown") { rowText(0, R.id.projectInfoText)!!.contains("preview") }
    }

    @Test
    fun listsDeploymentsAndRetriesOne() {
        app.seedAccount()
        val project = addProject("site")
        // One production deployment on main with a single index.html file.
        project.deployments.add(StandInPagesDeployment("dep1", "production", "main", mapOf("/index.html" to "hi".toByteArray())))
        openPages()
        app.waitUntil("the project") { row(0) != null }
        clickInRow(0, R.id.viewDeploymentsBtn)
        app.waitUntil("the deployments") { dialog().isShowing && dialog().listView?.adapter?.count == 1 }
        // Each list entry's text includes the project's pages.dev domain.
        assertTrue(dialog().listView.adapter.getItem(0).toString().contains("site.pages.dev"))
        pickItem(0)
        // Picking the deployment opens a confirmation whose positive button starts the retry.
        press(dialog())
        app.waitUntil("the retried deployment") { project.deployments.size == 2 }
        // After the retry adds a second deployment, first() carries the seeded file bytes and
        // production environment.
        assertArrayEquals("hi".toByteArray(), project.deployments.first().files.getValue("/index.html"))
        assertEquals("production", project.deployments.first().environment)
    }

    @Test
    fun editsVariablesAndSecretsOfOneEnvironment() {
        app.seedAccount()
        val project = addProject("site")
        project.configs.getAsJsonObject("production").add("env_vars", json("""{"OLD":{"type":"plain_text","value":"1"},"TOKEN":{"type":"secret_text","value":"s3cret"}}"""))
        // The preview variables are seeded so the test can show that saving production leaves them
        // alone.
        project.configs.getAsJsonObject("preview").add("env_vars", json("""{"OLD":{"type":"plain_text","value":"p"}}"""))
        openPages()
        val editor = openEditor(R.id.configEnvBtn, 0)
        app.waitUntil("the variables laid out") {
            // Runs delayed layout work until the second variable row has a view holder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            editorRows(editor, R.id.variablesRecyclerView).findViewHolderForAdapterPosition(1) != null
        }

        val rows = editorRows(editor, R.id.variablesRecyclerView)
        // Finds OLD among the first two rows by its name text rather than by position.
        val old = (0 until 2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }.first { it.findViewById<TextView>(R.id.variableNameText)!!.text == "OLD" }
        old.findViewById<View>(R.id.deleteVariableBtn)!!.performClick()
        addInEditor(editor, R.id.addVariableBtn, "API_URL", value = "https://example.com")
        addInEditor(editor, R.id.addVariableBtn, "API_KEY", value = "k-123", secret = true)
        // Two seeded variables, minus OLD, plus API_URL and API_KEY: 2 - 1 + 2 = 3 rows.
        app.waitUntil("the edited list") { rows.adapter?.itemCount == 3 }
        press(editor)
        waitForToast("环境变量和机密配置已更新")

        // TOKEN keeps its secret value, OLD is gone, and the added variables carry plain_text and
        // secret_text types.
        assertEquals(
            json("""{"TOKEN":{"type":"secret_text","value":"s3cret"},"API_URL":{"type":"plain_text","value":"https://example.com"},"API_KEY":{"type":"secret_text","value":"k-123"}}"""),
            config(project, "production", "env_vars"),
        )
        assertEquals(json("""{"OLD":{"type":"plain_text","value":"p"}}"""), config(project, "preview", "env_vars"))
    }

    @Test
    fun bindsKvNamespacesToThePreview() {
        app.seedAccount()
        val project = addProject("site")
        app.standIn.kvState.namespaces += listOf(StandInKvNamespace("ns-cache", "acc1", "cache"), StandInKvNamespace("ns-users", "acc1", "users"))
        // Only preview has a binding, named CACHE and pointing at ns-cache.
        project.configs.getAsJsonObject("preview").add("kv_namespaces", json("""{"CACHE":{"namespace_id":"ns-cache"}}"""))
        openPages()
        val editor = openEditor(R.id.configKvBtn, 1)
        val rows = editorRows(editor, R.id.bindingsRecyclerView)
        // The row shows the namespace's title, cache, rather than its id ns-cache.
        app.waitUntil("the binding shown by title") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.namespaceIdText)?.text == "cache" }

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deleteBindingBtn)!!.performClick()
        // target 1 selects the second namespace in the spinner, users, which the saved JSON
        // records by its id ns-users.
        addInEditor(editor, R.id.addBindingBtn, "USERS", target = 1)
        press(editor)
        waitForToast("KV 绑定配置已更新")
        assertEquals(json("""{"USERS":{"namespace_id":"ns-users"}}"""), config(project, "preview", "kv_namespaces"))
        // Production gains no kv_namespaces entry.
        assertEquals(JsonObject(), config(project, "production", "kv_namespaces"))
    }

    @Test
    fun bindsR2BucketsAndD1DatabasesToProduction() {
        app.seedAccount()
        val project = addProject("site")
        // Buckets are keyed by account id, then by bucket name.
        app.standIn.r2State.buckets.getOrPut("acc1") { mutableMapOf() }["assets"] = StandInBucket("assets", null)
        val database = app.standIn.addD1Database("acc1", "main-db")
        openPages()

        val r2 = openEditor(R.id.configR2Btn, 0)
        addInEditor(r2, R.id.addBindingBtn, "ASSETS", target = 0)
        app.waitUntil("the R2 row") { editorRows(r2, R.id.bindingsRecyclerView).adapter?.itemCount == 1 }
        press(r2)
        waitForToast("R2 绑定配置已更新")
        // R2 bindings are stored by bucket name, D1 bindings below by the database uuid.
        assertEquals(json("""{"ASSETS":{"name":"assets"}}"""), config(project, "production", "r2_buckets"))

        val d1 = openEditor(R.id.configD1Btn, 0)
        addInEditor(d1, R.id.addBindingBtn, "DB", target = 0)
        press(d1)
        waitForToast("D1 绑定配置已更新")
        assertEquals(json("""{"DB":{"id":"${database.uuid}"}}"""), config(project, "production", "d1_databases"))
        // The R2 binding is unchanged after the D1 save.
        assertEquals(json("""{"ASSETS":{"name":"assets"}}"""), config(project, "production", "r2_buckets"))
    }
}
