/*
 * Tests the Zero Trust Gateway screen, with its three tabs of rules, lists and locations, and the
 * service-token calls of zeroTrustRepository. Both work against the per-account maps in
 * app.standIn's gatewayState. Seed data is created through the same repository the app uses, so
 * the server holds it in the shape the app writes, and stored entries are read back as JSON
 * objects. Each UI test opens Gateway from home through the hub and one tab. It then fills the
 * dialog that is showing with inDialog, picks spinner items with pick, and presses a button with
 * press, which idles afterwards. Assertions check both the list rows and the stored JSON,
 * including the traffic expression built from the typed fields.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.GatewayListItem
import com.talnotec.upworker.core.model.GatewayListRequest
import com.talnotec.upworker.core.model.GatewayLocationRequest
import com.talnotec.upworker.core.model.GatewayRuleRequest
import com.talnotec.upworker.core.model.LocationNetwork
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.ServiceTokenRequest
import com.talnotec.upworker.core.repository.createGatewayListResource
import com.talnotec.upworker.core.repository.createGatewayLocationResource
import com.talnotec.upworker.core.repository.deleteServiceToken
import com.talnotec.upworker.core.repository.listServiceTokensResource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.gatewayState

@RunWith(RobolectricTestRunner::class)
class GatewayTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    private val repository get() = app.component.zeroTrustRepository
    /**
     * acc1's stored entries as JSON objects. An account with nothing stored gives an empty list.
     */
    private fun rules() = app.standIn.gatewayState.rules["acc1"].orEmpty().values.toList()
    private fun lists() = app.standIn.gatewayState.lists["acc1"].orEmpty().values.toList()
    private fun locations() = app.standIn.gatewayState.locations["acc1"].orEmpty().values.toList()
    /**
     * The items of acc1's only list. It fails unless exactly one list exists.
     */
    private fun items() = app.standIn.gatewayState.listItems[lists().single()["id"].asString].orEmpty().toList()

    /**
     * The cast throws when the call returned anything other than Success, so a failed seed or call
     * stops the test at once.
     */
    private fun <T> Resource<T>.data() = (this as Resource.Success).data

    private fun seedRule(account: Account, filter: String, traffic: String) = runBlocking {
        // Seeds the rule through the repository. Its action is block, and its one filter and its
        // traffic come from the caller.
        repository.createGatewayRule(account, GatewayRuleRequest("拦截", null, 10, true, "block", listOf(filter), traffic)).data()
    }

    /** Opens Gateway from Home through the hub, then the tab at [position]. */
    private fun openTab(position: Int, list: Int) {
        app.launch()
        app.click(R.id.zeroTrustCard)
        app.waitUntil("the hub") { app.activity.navController.currentDestination?.id == R.id.zeroTrustFragment }
        app.click(R.id.gatewayCard)
        app.waitUntil("Gateway") { app.activity.navController.currentDestination?.id == R.id.gatewayFragment }
        // Taps the tab's view as a user would. The wait then checks both the pager's page and that
        // the tab's list is showing.
        app.view<TabLayout>(R.id.tabLayout).getTabAt(position)!!.view.performClick()
        app.waitUntil("the tab") { app.view<ViewPager2>(R.id.viewPager).currentItem == position && app.view<View>(list).isShown }
    }

    /**
     * Throws when no holder is bound at the position, so callers wait for the row first.
     */
    private fun item(list: Int, position: Int = 0): View =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun itemText(list: Int, id: Int, position: Int = 0) =
        item(list, position).findViewById<TextView>(id)!!.text.toString()

    private fun clickInItem(list: Int, id: Int) {
        item(list).findViewById<View>(id)!!.performClick()
        app.idle()
    }

    /**
     * Takes the last dialog still showing, since dialogs that have closed stay in Robolectric's
     * record.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
    private fun <T : View> inDialog(id: Int): T = dialog().findViewById(id)!!
    private fun type(id: Int, text: String) = inDialog<TextView>(id).setText(text)
    private fun input(id: Int) = inDialog<TextView>(id).text.toString()

    private fun press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().getButton(button).performClick()
        app.idle()
    }

    private fun pick(spinner: Int, position: Int) {
        inDialog<Spinner>(spinner).apply {
            // The listener is called right after setSelection, so the dialog reacts at once. The
            // rule dialog needs this to switch between its field groups.
            setSelection(position)
            onItemSelectedListener!!.onItemSelected(this, null, position, position.toLong())
        }
        app.idle()
    }

    @Test
    fun listsRulesAndCreatesAnHttpRuleWithItsOwnFields() {
        seedRule(app.seedAccount(), "dns", "dns.fqdn == \"ads.example.com\"")
        openTab(0, R.id.rulesRecyclerView)
        app.waitUntil("the seeded rule") { itemText(R.id.rulesRecyclerView, R.id.ruleNameText) == "拦截" }
        // A rule with the dns filter shows the DNS chip.
        assertEquals("DNS", itemText(R.id.rulesRecyclerView, R.id.ruleTypeChip))
        assertEquals("动作: block", itemText(R.id.rulesRecyclerView, R.id.ruleActionText))

        app.click(R.id.fabAddRule)
        // A new rule starts on the DNS fields, and position 1 of the type spinner switches to the
        // HTTP fields alone.
        assertTrue(inDialog<View>(R.id.dnsFields).isShown)
        pick(R.id.ruleTypeSpinner, 1)
        assertTrue(inDialog<View>(R.id.httpFields).isShown)
        assertFalse(inDialog<View>(R.id.dnsFields).isShown || inDialog<View>(R.id.l4Fields).isShown)
        type(R.id.ruleNameInput, "禁止上传")
        type(R.id.httpHostInput, "files.example.com")
        type(R.id.httpMethodInput, "POST")
        pick(R.id.actionSpinner, 0)
        press()
        // The new rule is the second row, after the seeded one.
        app.waitUntil("the new rule") { app.view<RecyclerView>(R.id.rulesRecyclerView).findViewHolderForAdapterPosition(1) != null }
        assertEquals("禁止上传", itemText(R.id.rulesRecyclerView, R.id.ruleNameText, 1))
        assertEquals("HTTP", itemText(R.id.rulesRecyclerView, R.id.ruleTypeChip, 1))
        val stored = rules().last()
        assertEquals("http", stored["filters"].asJsonArray.single().asString)
        // The host and the method become two clauses joined by "and", each with its value quoted.
        assertEquals("http.request.host == \"files.example.com\" and http.request.method == \"POST\"", stored["traffic"].asString)
        assertEquals("block", stored["action"].asString)
    }

    @Test
    fun editsAnL4RuleAndDeletesIt() {
        // The seeded L4 rule's traffic holds a port clause and a protocol clause.
        seedRule(app.seedAccount(), "l4", "net.dst.port == 22 and net.protocol == \"tcp\"")
        openTab(0, R.id.rulesRecyclerView)
        app.waitUntil("the rule") { item(R.id.rulesRecyclerView).isShown }
        clickInItem(R.id.rulesRecyclerView, R.id.editButton)
        assertTrue(inDialog<View>(R.id.l4Fields).isShown)
        // The edit dialog parses the traffic back into its separate fields.
        assertEquals("22", input(R.id.l4DestPortInput))
        assertEquals("tcp", input(R.id.l4ProtocolInput))
        type(R.id.ruleNameInput, "拦截 SSH")
        type(R.id.l4SourceIpInput, "198.51.100.7")
        press()
        app.waitUntil("the edited rule") { itemText(R.id.rulesRecyclerView, R.id.ruleNameText) == "拦截 SSH" }
        // The source IP is added as a third clause after the parsed ones, with its value unquoted.
        assertEquals("net.dst.port == 22 and net.protocol == \"tcp\" and net.src.ip == 198.51.100.7", rules().single()["traffic"].asString)

        clickInItem(R.id.rulesRecyclerView, R.id.deleteButton)
        // Delete asks for confirmation, and press confirms it.
        press()
        app.waitUntil("no rules") { rules().isEmpty() && app.view<RecyclerView>(R.id.rulesRecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun switchesARuleOffAndOnKeepingTheRest() {
        seedRule(app.seedAccount(), "dns", "dns.fqdn == \"ads.example.com\"")
        openTab(0, R.id.rulesRecyclerView)
        app.waitUntil("the rule") { item(R.id.rulesRecyclerView).isShown }
        clickInItem(R.id.rulesRecyclerView, R.id.enabledSwitch)
        // Switching the rule off changes only its enabled flag, and the name and traffic stay as
        // they were.
        app.waitUntil("the rule switched off") { !rules().single()["enabled"].asBoolean }
        assertEquals("dns.fqdn == \"ads.example.com\"", rules().single()["traffic"].asString)
        assertEquals("拦截", rules().single()["name"].asString)
        // The toast is checked only after the list has reloaded.
        app.waitUntil("the switch off after the reload") { app.latestToast() == "规则已停用" }
        clickInItem(R.id.rulesRecyclerView, R.id.enabledSwitch)
        app.waitUntil("the rule switched on") { rules().single()["enabled"].asBoolean }
    }

    @Test
    fun listsAndCreatesAListWithItsItems() {
        app.seedAccount()
        openTab(1, R.id.listsRecyclerView)
        app.click(R.id.fabAddList)
        type(R.id.listNameInput, "允许的域名")
        // Position 0 of the list-type spinner gives the DOMAIN type.
        pick(R.id.listTypeSpinner, 0)
        // Each line of the items field becomes one item.
        type(R.id.itemsInput, "a.example.com\nb.example.com")
        press()
        app.waitUntil("the new list") { app.view<RecyclerView>(R.id.listsRecyclerView).findViewHolderForAdapterPosition(0) != null }
        assertEquals("允许的域名", itemText(R.id.listsRecyclerView, R.id.listNameText))
        assertEquals("DOMAIN", itemText(R.id.listsRecyclerView, R.id.listTypeChip))
        assertEquals("2 个条目", itemText(R.id.listsRecyclerView, R.id.itemCountText))
        assertEquals(listOf("a.example.com", "b.example.com"), items())
    }

    @Test
    fun editsAListsItemsAndDeletesIt() {
        val account = app.seedAccount()
        runBlocking {
            // Seeds a list of two IP items through the repository.
            repository.createGatewayListResource(
                account, GatewayListRequest("封锁 IP", "IP", null, listOf("192.0.2.1", "192.0.2.2").map(::GatewayListItem)),
            )
        }
        openTab(1, R.id.listsRecyclerView)
        app.waitUntil("the list") { item(R.id.listsRecyclerView).isShown }
        clickInItem(R.id.listsRecyclerView, R.id.editButton)
        // The items reach the dialog after it opens, one per line, so the test waits for them.
        app.waitUntil("the items in the dialog") { input(R.id.itemsInput) == "192.0.2.1\n192.0.2.2" }
        // A list's name cannot be changed while it is being edited.
        assertFalse(inDialog<View>(R.id.listNameInput).isEnabled)
        // Replacing items .1 and .2 with .2 and .3 is sent as a PATCH on the list, and the stored
        // items become exactly the new lines.
        type(R.id.itemsInput, "192.0.2.2\n192.0.2.3")
        press()
        app.waitUntil("the patched items") { items() == listOf("192.0.2.2", "192.0.2.3") }
        assertTrue(app.standIn.served.contains("PATCH /client/v4/accounts/acc1/gateway/lists/${lists().single()["id"].asString}"))

        clickInItem(R.id.listsRecyclerView, R.id.deleteButton)
        press()
        app.waitUntil("no lists") { lists().isEmpty() && app.view<RecyclerView>(R.id.listsRecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun listsAndCreatesALocation() {
        app.seedAccount()
        openTab(2, R.id.locationsRecyclerView)
        app.click(R.id.fabAddLocation)
        type(R.id.locationNameInput, "办公室")
        type(R.id.networksInput, "203.0.113.0/24")
        press()
        app.waitUntil("the new location") { app.view<RecyclerView>(R.id.locationsRecyclerView).findViewHolderForAdapterPosition(0) != null }
        val stored = locations().single()
        assertEquals("办公室", itemText(R.id.locationsRecyclerView, R.id.locationNameText))
        assertEquals("网络: 203.0.113.0/24", itemText(R.id.locationsRecyclerView, R.id.locationNetworksText))
        // The IPv4 line shows the destination address the server assigned to the location.
        assertEquals("IPv4: ${stored["ipv4_destination"].asString}", itemText(R.id.locationsRecyclerView, R.id.dnsIpv4Text))
        // Networks are stored as objects, each with a network field.
        assertEquals("203.0.113.0/24", stored["networks"].asJsonArray[0].asJsonObject["network"].asString)
    }

    @Test
    fun editsAndDeletesALocation() {
        val account = app.seedAccount()
        runBlocking {
            repository.createGatewayLocationResource(account, GatewayLocationRequest("办公室", listOf(LocationNetwork("203.0.113.0/24"))))
        }
        openTab(2, R.id.locationsRecyclerView)
        app.waitUntil("the location") { item(R.id.locationsRecyclerView).isShown }
        clickInItem(R.id.locationsRecyclerView, R.id.editButton)
        assertEquals("203.0.113.0/24", input(R.id.networksInput))
        type(R.id.locationNameInput, "总部")
        // Two lines become two stored networks.
        type(R.id.networksInput, "203.0.113.0/24\n198.51.100.0/24")
        press()
        app.waitUntil("the edited location") { itemText(R.id.locationsRecyclerView, R.id.locationNameText) == "总部" }
        assertEquals(2, locations().single()["networks"].asJsonArray.size())

        clickInItem(R.id.locationsRecyclerView, R.id.deleteButton)
        press()
        app.waitUntil("no locations") { locations().isEmpty() && app.view<RecyclerView>(R.id.locationsRecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun serviceTokensAreListedCreatedAndDeletedThroughTheRepository() = runBlocking {
        val account = app.seedAccount()
        val token = repository.createServiceToken(account, ServiceTokenRequest("CI 部署")).data()
        // The client secret comes back when the token is created, and the list returns it as null.
        assertNotNull(token.clientSecret)
        val listed = repository.listServiceTokensResource(account).data().single()
        assertEquals(listOf("CI 部署", token.clientId), listOf(listed.name, listed.clientId))
        assertNull(listed.clientSecret)

        // Deleting returns Success(Unit), and afterwards the list is empty.
        assertEquals(Resource.Success(Unit), repository.deleteServiceToken(account, token.id))
        assertTrue(repository.listServiceTokensResource(account).data().isEmpty())
        // A failed call gives Cloudflare's own message, read from the error body
        assertEquals(Resource.Error("service token not found"), repository.deleteServiceToken(account, token.id))
    }

    @Test
    fun refusesEmptyRuleListAndLocationNames() {
        app.seedAccount()
        openTab(0, R.id.rulesRecyclerView)
        app.click(R.id.fabAddRule)
        // Only the host is filled in, so the missing name is refused and the dialog stays open.
        type(R.id.dnsHostInput, "ads.example.com")
        press()
        assertEquals("请输入规则名称", app.latestToast())
        assertTrue(dialog().isShowing)
        press(DialogInterface.BUTTON_NEGATIVE)

        // Cancelling closed the rule dialog, so the next tab can be reached.
        app.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        app.waitUntil("the lists tab") { app.view<View>(R.id.fabAddList).isShown }
        app.click(R.id.fabAddList)
        // A list name made only of spaces is refused as empty.
        type(R.id.listNameInput, "  ")
        press()
        assertEquals("请输入列表名称", app.latestToast())
        press(DialogInterface.BUTTON_NEGATIVE)

        app.view<TabLayout>(R.id.tabLayout).getTabAt(2)!!.view.performClick()
        app.waitUntil("the locations tab") { app.view<View>(R.id.fabAddLocation).isShown }
        app.click(R.id.fabAddLocation)
        // An untouched location dialog is refused because its name is empty.
        press()
        assertEquals("请输入位置名称", app.latestToast())
        // None of the three refusals sent any non-GET request to the Gateway paths.
        assertTrue(app.standIn.served.none { it.contains("/gateway/") && !it.startsWith("GET") })
    }
}
