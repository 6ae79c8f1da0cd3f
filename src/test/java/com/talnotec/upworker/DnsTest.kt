/*
 * Tests the DNS screen of one zone against the records list in app.standIn's dnsState. The tests
 * cover listing, adding, editing, deleting after confirmation, refusing empty fields, and finding
 * the zone through the account's cached zones. seedZone creates the zone on the server and seeds
 * the account with that zone's id, and records are added straight into the server's list. Row
 * actions go through each row's popup menu and through the dialog's buttons, and each click is
 * followed by app.idle.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.Zone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.cloudflare.StandInDnsRecord
import stubs.cloudflare.addZone
import stubs.cloudflare.dnsState

@RunWith(RobolectricTestRunner::class)
class DnsTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * The server's live record list. Tests both seed it and read back what the app wrote.
     */
    private val records get() = app.standIn.dnsState.records

    /** A default account whose zone example.com has the given records on the stand-in. */
    private fun seedZone(vararg names: String): String {
        val zoneId = app.standIn.addZone("acc1", "example.com")
        app.seedAccount(zoneId = zoneId)
        names.forEach { records.add(StandInDnsRecord(app.standIn.newId(), zoneId, "A", it, "192.0.2.1", 1, false)) }
        return zoneId
    }

    private fun openDns() {
        app.launch()
        app.click(R.id.dnsCard)
        app.waitUntil("the DNS screen") { app.activity.navController.currentDestination?.id == R.id.dnsFragment }
    }

    private fun row(position: Int): View? =
        app.view<RecyclerView>(R.id.dnsRecyclerView).findViewHolderForAdapterPosition(position)?.itemView

    private fun rowText(position: Int, id: Int) = row(position)!!.findViewById<TextView>(id)!!.text.toString()

    /**
     * Opens the row's popup menu and runs the item by its id, as choosing it would.
     */
    private fun menuAction(position: Int, action: Int) {
        row(position)!!.findViewById<View>(R.id.dnsMenuButton)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        app.idle()
    }

    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        app.idle()
    }

    @Test
    fun listsTheZonesRecords() {
        val zoneId = seedZone()
        records.add(StandInDnsRecord(app.standIn.newId(), zoneId, "CNAME", "blog.example.com", "example.pages.dev", 300, true))
        openDns()
        app.waitUntil("the record") { row(0) != null }
        assertEquals("CNAME", rowText(0, R.id.dnsTypeText))
        assertEquals("blog.example.com", rowText(0, R.id.dnsNameText))
        assertEquals("example.pages.dev", rowText(0, R.id.dnsContentText))
        // The TTL and the proxied flag are shown as formatted labels.
        assertEquals("TTL: 300 秒", rowText(0, R.id.dnsTtlText))
        assertEquals("已代理", rowText(0, R.id.dnsProxiedText))
    }

    @Test
    fun addsARecord() {
        val zoneId = seedZone()
        openDns()
        app.waitUntil("the empty list") { app.text(R.id.emptyText) == "暂无 DNS 记录" }
        app.click(R.id.fabAddRecord)
        app.type(R.id.dnsType, "CNAME")
        app.type(R.id.dnsName, "www")
        app.type(R.id.dnsContent, "example.pages.dev")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the new record") { row(0) != null }
        assertEquals("www.example.com", rowText(0, R.id.dnsNameText))
        assertEquals("记录已添加", app.latestToast())
        val added = records.single()
        // No TTL was typed, and the stored record has a TTL of 1.
        assertEquals(listOf(zoneId, "CNAME", "example.pages.dev", 1), listOf(added.zoneId, added.type, added.content, added.ttl))
    }

    @Test
    fun editsARecord() {
        seedZone("www.example.com")
        openDns()
        app.waitUntil("the record") { row(0) != null }
        menuAction(0, R.id.action_edit)
        // The edit dialog opens filled with the record's current content.
        assertEquals("192.0.2.1", app.text(R.id.dnsContent))
        app.type(R.id.dnsContent, "192.0.2.9")
        app.type(R.id.dnsTtl, "3600")
        app.click(R.id.dnsProxied)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the edited record") { rowText(0, R.id.dnsContentText) == "192.0.2.9" }
        assertEquals("TTL: 3600 秒", rowText(0, R.id.dnsTtlText))
        assertEquals("已代理", rowText(0, R.id.dnsProxiedText))
        // The edit is sent as a PUT on that record's id.
        assertTrue(app.standIn.served.any { it.startsWith("PUT ") && it.endsWith("/dns_records/${records.single().id}") })
    }

    @Test
    fun deletesARecordAfterConfirmation() {
        seedZone("www.example.com", "mail.example.com")
        openDns()
        app.waitUntil("two records") { row(1) != null }
        menuAction(0, R.id.action_delete)
        // Cancelling leaves both records in place, and only the positive button deletes.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, records.size)
        menuAction(0, R.id.action_delete)
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("one record left") { records.size == 1 && row(1) == null && row(0) != null }
        // The remaining row must be the record the server kept.
        assertEquals(records.single().name, rowText(0, R.id.dnsNameText))
    }

    @Test
    fun refusesAnEmptyNameOrContent() {
        seedZone()
        openDns()
        app.click(R.id.fabAddRecord)
        app.type(R.id.dnsContent, "192.0.2.1")
        // An empty name is refused with a toast.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("请填写名称和内容", app.latestToast())
        app.type(R.id.dnsName, "www")
        // Content made only of a space is refused as well, so the dialog stays open and no POST to
        // dns_records is sent.
        app.type(R.id.dnsContent, " ")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(app.standIn.served.none { it.startsWith("POST ") && it.endsWith("/dns_records") })
    }

    @Test
    fun takesTheCachedZoneOrSaysThereIsNone() {
        val account = app.seedAccount()
        openDns()
        // With no cached zone, the account shows the missing-zone text, and adding a record is
        // refused.
        app.waitUntil("the missing zone") { app.text(R.id.emptyText).startsWith("当前账号没有域名") }
        app.click(R.id.fabAddRecord)
        assertEquals("当前账号没有域名（Zone）", app.latestToast())

        val zoneId = app.standIn.addZone("acc1", "example.com")
        records.add(StandInDnsRecord(app.standIn.newId(), zoneId, "A", "example.com", "192.0.2.1", 1, false))
        // The zone is written to the zone cache, not to the account, so the reopened screen has to
        // find it there.
        runBlocking { app.component.zoneDao.insertZones(listOf(Zone(zoneId, account.id, "example.com"))) }
        app.activity.navController.popBackStack() // reopening the screen reads the cache again
        app.idle()
        app.click(R.id.dnsCard)
        app.waitUntil("the cached zone's record") { row(0) != null }
        assertEquals("example.com", rowText(0, R.id.dnsNameText))
    }
}
