/*
 * Drives the routes screen, which lists a zone's Worker routes and, in a single list, the custom
 * domains of Workers scripts, Pages projects and R2 buckets. seed() fills the stub backend with
 * one zone, script, project and bucket, and it must run before anything reads zoneId, project or
 * bucket. openRoutes() waits until the screen's three view models have loaded, because the add
 * dialogs offer their targets from those lists. Rows are read back as "left | right" strings, and
 * menu actions act on the first row of a list. Each action is followed by idling the main looper,
 * so dialog handlers and coroutines run.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.feature.route.RouteFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.cloudflare.StandInBucket
import stubs.cloudflare.StandInPagesProject
import stubs.cloudflare.StandInWorkerDomain
import stubs.cloudflare.StandInWorkerRoute
import stubs.cloudflare.StandInWorkerScript
import stubs.cloudflare.addZone
import stubs.cloudflare.dnsState
import stubs.cloudflare.pagesState
import stubs.cloudflare.r2State
import stubs.cloudflare.workerRouteState
import stubs.cloudflare.workerState

@RunWith(RobolectricTestRunner::class)
class RouteTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * Getters, so each read sees the stub's current lists rather than a copy taken when the test
     * class was built.
     */
    private val routes get() = app.standIn.workerRouteState.routes
    private val workerDomains get() = app.standIn.workerRouteState.domains
    /**
     * Set by seed(); reading these earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var zoneId: String
    private lateinit var project: StandInPagesProject
    private lateinit var bucket: StandInBucket

    /** The default account in zone example.com, with the script "api", the Pages project "site" and the R2 bucket "files". */
    private fun seed() {
        zoneId = app.standIn.addZone("acc1", "example.com")
        app.seedAccount(zoneId = zoneId)
        app.standIn.workerState.scripts.add(StandInWorkerScript("api", "acc1", "export default {}", emptyList()))
        project = StandInPagesProject(app.standIn.newId(), "acc1", "site", "main").also { app.standIn.pagesState.projects.add(it) }
        // Creates the bucket map of acc1 on demand, then registers the bucket under its own name.
        bucket = StandInBucket("files", null).also { app.standIn.r2State.buckets.getOrPut("acc1") { mutableMapOf() }["files"] = it }
    }

    /**
     * single() fails if the nav host holds more than one child fragment, so this works only while
     * the routes screen is the destination shown.
     */
    private fun fragment() = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.single() as RouteFragment

    /** Opens the screen from Home and waits until the scripts, projects and buckets the dialogs offer have loaded. */
    private fun openRoutes() {
        app.launch()
        app.click(R.id.routeCard)
        app.waitUntil("the loaded screen") {
            with(fragment()) {
                // Without these loaded lists, the dropdowns in the route and domain dialogs would
                // have nothing to offer.
                workerViewModel.scripts.value.isNotEmpty() && pagesViewModel.projects.value.isNotEmpty() && r2ViewModel.buckets.value.isNotEmpty()
            }
        }
    }

    private fun rows(list: Int) = app.activity.findViewById<RecyclerView>(list)!!.let { view ->
        (0 until view.adapter!!.itemCount).mapNotNull { view.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun texts(list: Int, first: Int, second: Int) =
        rows(list).map { "${it.findViewById<TextView>(first)!!.text} | ${it.findViewById<TextView>(second)!!.text}" }

    private fun routeTexts() = texts(R.id.routeRecyclerView, R.id.routePatternText, R.id.routeScriptText)

    private fun domainTexts() = texts(R.id.domainRecyclerView, R.id.domainHostnameText, R.id.domainScriptText)

    private fun menuAction(list: Int, button: Int, action: Int) {
        // first() throws on an empty list, so callers wait for at least one row before using this.
        rows(list).first().findViewById<View>(button)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        app.idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().getButton(which).performClick()
        app.idle()
    }

    private fun snackbar() = app.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Fills the domain dialog: the hostname, the kind's radio button, and the target picked from what its field offers. */
    private fun addDomain(hostname: String, radio: Int, field: Int, target: String) {
        app.click(R.id.fabAddDomain)
        app.type(R.id.domainHostname, hostname)
        app.click(radio)
        val picker = app.view<AutoCompleteTextView>(field)
        // The picker's grandparent is the container that the chosen radio button reveals, and it
        // must be visible for the kind picked.
        assertTrue((picker.parent.parent as View).isShown)
        // The first suggestion must be the seeded target, which shows the dropdown was filled from
        // the loaded lists.
        assertEquals(target, picker.adapter.getItem(0))
        // Passing false sets the text without filtering, so no dropdown popup opens during the
        // test.
        picker.setText(target, false)
        press()
    }

    @Test
    fun listsTheZonesRoutesAndAddsOneForAPickedScript() {
        seed()
        routes.add(StandInWorkerRoute("r1", zoneId, "example.com/api/*", "api"))
        openRoutes()
        app.waitUntil("the route") { routeTexts() == listOf("example.com/api/* | api") }

        app.click(R.id.fabAddRoute)
        app.type(R.id.routePattern, "*.example.com/static/*")
        val script = app.view<AutoCompleteTextView>(R.id.routeScript)
        assertEquals("api", script.adapter.getItem(0))
        script.setText("api", false)
        press()
        // The new route is appended after the existing one.
        app.waitUntil("the new route") { routeTexts() == listOf("example.com/api/* | api", "*.example.com/static/* | api") }
        assertEquals("路由已添加", snackbar())
        assertEquals("*.example.com/static/*" to "api", routes.last().let { it.pattern to it.script })
    }

    @Test
    fun editsARouteAndDeletesItAfterConfirmation() {
        seed()
        routes.add(StandInWorkerRoute("r1", zoneId, "example.com/api/*", "api"))
        openRoutes()
        app.waitUntil("the route") { routeTexts().size == 1 }

        // Editing prefills the dialog with the current pattern, which is checked before it is
        // overwritten.
        menuAction(R.id.routeRecyclerView, R.id.routeMenuButton, R.id.action_edit)
        assertEquals("example.com/api/*", app.text(R.id.routePattern))
        app.type(R.id.routePattern, "example.com/v2/*")
        press()
        app.waitUntil("the edited route") { routeTexts() == listOf("example.com/v2/* | api") }
        assertEquals("example.com/v2/*", routes.single().pattern)

        // Deleting asks for confirmation; the route disappears only after the positive button is
        // pressed.
        menuAction(R.id.routeRecyclerView, R.id.routeMenuButton, R.id.action_delete)
        press()
        app.waitUntil("the emptied list") { routes.isEmpty() && app.view<View>(R.id.routeEmptyText).isShown }
        assertEquals("路由已删除", snackbar())
    }

    @Test
    fun showsTheDomainsOfWorkersPagesAndR2InOneList() {
        seed()
        workerDomains.add(StandInWorkerDomain("d1", "acc1", zoneId, "api.example.com", "api"))
        project.domains.add("www.example.com")
        // R2 domains are kept on the bucket as maps holding the domain, its enabled flag and its
        // zone's id and name.
        bucket.domains.add(mapOf("domain" to "files.example.com", "enabled" to true, "zoneId" to zoneId, "zoneName" to "example.com"))
        openRoutes()
        app.waitUntil("the three domains") {
            // Domains are listed Worker first, then Pages, then R2, and each target is prefixed by
            // its kind.
            domainTexts() == listOf("api.example.com | Worker: api", "www.example.com | Pages: site", "files.example.com | R2: files")
        }
    }

    @Test
    fun addsDomainsToAScriptABucketAndAProjectWithItsDnsRecord() {
        seed()
        openRoutes()
        addDomain("api.example.com", R.id.typeWorkerRadio, R.id.domainScript, "api")
        app.waitUntil("the Worker domain") { workerDomains.singleOrNull()?.let { it.hostname to it.service } == ("api.example.com" to "api") }
        addDomain("files.example.com", R.id.typeR2Radio, R.id.domainR2Bucket, "files")
        app.waitUntil("the R2 domain") { bucket.domains.singleOrNull()?.get("domain") == "files.example.com" }
        addDomain("www.example.com", R.id.typePagesRadio, R.id.domainProject, "site")
        // After a Pages domain is added, a second dialog offers a DNS record pointing at the
        // project's pages.dev name; the domain is already stored on the project before that offer
        // is answered.
        app.waitUntil("the DNS offer") { dialog().isShowing && dialog().findViewById<TextView>(android.R.id.message)?.text?.contains("site.pages.dev") == true }
        assertEquals(listOf("www.example.com"), project.domains)
        // Accepting the offer creates exactly one CNAME in the seeded zone, from the hostname to
        // the project's pages.dev name.
        press()
        app.waitUntil("the CNAME record") {
            app.standIn.dnsState.records.singleOrNull()?.let { listOf(it.zoneId, it.type, it.name, it.content) } ==
                listOf(zoneId, "CNAME", "www.example.com", "site.pages.dev")
        }
        app.waitUntil("the three domains") {
            domainTexts() == listOf("api.example.com | Worker: api", "www.example.com | Pages: site", "files.example.com | R2: files")
        }
    }

    @Test
    fun removesADomainOfEachKindAfterConfirmation() {
        seed()
        workerDomains.add(StandInWorkerDomain("d1", "acc1", zoneId, "api.example.com", "api"))
        project.domains.add("www.example.com")
        bucket.domains.add(mapOf("domain" to "files.example.com", "enabled" to true, "zoneId" to zoneId, "zoneName" to "example.com"))
        openRoutes()
        // Three passes: with 3, then 2, then 1 rows showing, each pass deletes and confirms the
        // first row, so domains of all three kinds are removed.
        for (left in 2 downTo 0) {
            app.waitUntil("${left + 1} domains") { domainTexts().size == left + 1 }
            menuAction(R.id.domainRecyclerView, R.id.domainMenuButton, R.id.action_delete)
            press()
        }
        app.waitUntil("no domain left") { app.view<View>(R.id.domainEmptyText).isShown }
        assertTrue(workerDomains.isEmpty() && project.domains.isEmpty() && bucket.domains.isEmpty())
    }

    @Test
    fun refusesAnEmptyPatternOrHostnameAndTellsWhyTheApiRefusesARoute() {
        seed()
        openRoutes()
        app.click(R.id.fabAddRoute)
        // An empty pattern is refused locally with a toast, and the dialog stays open for
        // correction.
        press()
        assertEquals("请输入路由模式", app.latestToast())
        assertTrue(dialog().isShowing)
        // A pattern outside the seeded zone passes the local check, so the refusal comes from the
        // backend and is shown in a snackbar.
        app.type(R.id.routePattern, "other.com/*")
        press()
        app.waitUntil("the API's refusal") { snackbar()?.contains("Route pattern must include zone name: example.com") == true }

        app.click(R.id.fabAddDomain)
        app.view<AutoCompleteTextView>(R.id.domainScript).setText("api", false)
        // A domain with a service but no hostname is refused locally in the same way.
        press()
        assertEquals("请填写域名并选择服务", app.latestToast())
        assertTrue(dialog().isShowing)
        // Confirms that none of the refused attempts created a route or a Worker domain.
        assertTrue(routes.isEmpty() && workerDomains.isEmpty())
    }
}
