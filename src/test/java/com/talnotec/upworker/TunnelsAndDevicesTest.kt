/*
 * Drives the Zero Trust tunnels and devices screens, which are reached from Home through the Zero
 * Trust card and then the chosen card. Tunnels and device policies are seeded through the app's
 * own repository, so they reach the stub backend by the same requests the app makes. Connections
 * and devices are added on the stub directly. The stub's per-account maps are read back as JSON
 * objects to check what each action stored. Dialogs are found as the last one still showing and
 * answered through their buttons, with the main looper idled after each click.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DeviceSettingsPolicyRequest
import com.talnotec.upworker.core.model.IngressRule
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.TunnelConfig
import com.talnotec.upworker.core.model.TunnelConfigurationRequest
import com.talnotec.upworker.core.model.TunnelCreateRequest
import com.talnotec.upworker.core.model.WarpRouting
import com.talnotec.upworker.core.repository.createDevicePolicyResource
import com.talnotec.upworker.core.repository.updateTunnelConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.connectTunnel
import stubs.cloudflare.enrolDevice
import stubs.cloudflare.tunnelState

@RunWith(RobolectricTestRunner::class)
class TunnelsAndDevicesTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * A getter, so the repository is read from the harness's component each time it is used.
     */
    private val repository get() = app.component.zeroTrustRepository
    /**
     * orEmpty() gives an empty list while the stub has no entry for acc1.
     */
    private fun tunnels() = app.standIn.tunnelState.tunnels["acc1"].orEmpty().values.toList()
    private fun policies() = app.standIn.tunnelState.policies["acc1"].orEmpty().values.toList()

    /**
     * Throws ClassCastException unless the call succeeded, so a seeding error stops the test at
     * once.
     */
    private fun <T> Resource<T>.data() = (this as Resource.Success).data

    /**
     * Creates the tunnel "办公室" with configuration source "cloudflare" and returns what the backend
     * answered, including its id.
     */
    private fun seedTunnel(account: Account) = runBlocking { repository.createTunnel(account, TunnelCreateRequest("办公室", "cloudflare")).data() }

    private fun seedPolicy(account: Account) = runBlocking {
        // The seeded policy has precedence 10 and is enabled; the list test checks these back as
        // shown text.
        repository.createDevicePolicyResource(account, DeviceSettingsPolicyRequest("员工", "公司设备", "identity.email == \"a@example.com\"", 10, true)).data()
    }

    private fun open(card: Int, destination: Int) {
        app.launch()
        app.click(R.id.zeroTrustCard)
        app.click(card)
        // The wait covers the navigation to the card's destination, which follows the clicks
        // asynchronously.
        app.waitUntil("the card's screen") { app.activity.navController.currentDestination?.id == destination }
    }

    private fun openPolicies() {
        open(R.id.devicesCard, R.id.devicesFragment)
        // Policies are the second tab, and their add button shows only once that page is
        // displayed.
        app.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        app.waitUntil("the policies page") { app.view<View>(R.id.fabAddPolicy).isShown }
    }

    private fun item(list: Int, position: Int = 0): View =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()
    private fun itemText(list: Int, id: Int, position: Int = 0) = text(item(list, position), id)

    /**
     * Takes the last shown dialog that is still showing, so a dialog that was dismissed is
     * skipped.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
    private fun <T : View> inDialog(id: Int): T = dialog().findViewById(id)!!

    private fun press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().getButton(button).performClick()
        app.idle()
    }

    /**
     * Sets the text directly, because rows of the configuration dialog are searched inside a given
     * row view rather than by a screen-wide id.
     */
    private fun typeIn(view: View, id: Int, value: String) = view.findViewById<TextView>(id)!!.setText(value)

    private fun clickIn(view: View, id: Int) {
        view.findViewById<View>(id)!!.performClick()
        app.idle()
    }

    @Test
    fun listsTunnelsWithStatusAndConnections() {
        val tunnel = seedTunnel(app.seedAccount())
        // One connection makes the tunnel healthy, with a count of one.
        app.standIn.connectTunnel("acc1", tunnel.id, "SJC", "203.0.113.5")
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        assertEquals("办公室", itemText(R.id.tunnelsRecyclerView, R.id.tunnelNameText))
        assertEquals("健康", itemText(R.id.tunnelsRecyclerView, R.id.statusChip))
        assertEquals("1 个连接", itemText(R.id.tunnelsRecyclerView, R.id.connectionsText))
        assertEquals("SJC", itemText(R.id.tunnelsRecyclerView, R.id.connectionDetailsText))
        // Only the label's prefix is checked, because the creation time comes from the stub.
        assertTrue(itemText(R.id.tunnelsRecyclerView, R.id.createdDateText).startsWith("创建于 20"))
    }

    @Test
    fun createsATunnel() {
        app.seedAccount()
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the empty list") { app.view<View>(R.id.emptyText).isShown }
        app.click(R.id.fabAddTunnel)
        // The configuration source defaults to "cloudflare", and that value is what the stub
        // stores.
        assertEquals("cloudflare", app.text(R.id.configSrcSpinner))
        app.type(R.id.nameInput, "家里")
        press()
        app.waitUntil("the new tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        assertEquals("家里", itemText(R.id.tunnelsRecyclerView, R.id.tunnelNameText))
        // A new tunnel has no connections, so it shows as not running.
        assertEquals("未运行", itemText(R.id.tunnelsRecyclerView, R.id.statusChip))
        assertEquals("cloudflare", tunnels().single()["config_src"].asString)
    }

    @Test
    fun deletesATunnelAfterConfirmation() {
        seedTunnel(app.seedAccount())
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        clickIn(item(R.id.tunnelsRecyclerView), R.id.deleteButton)
        // Clicking delete only opens the confirmation; the tunnel stays stored until the
        // confirmation is accepted.
        assertEquals(1, tunnels().size)
        press()
        app.waitUntil("the emptied list") { tunnels().isEmpty() && app.view<View>(R.id.emptyText).isShown }
    }

    @Test
    fun detailShowsTheTunnelsConnections() {
        val tunnel = seedTunnel(app.seedAccount())
        app.standIn.connectTunnel("acc1", tunnel.id, "SJC", "203.0.113.5", clientId = "client1")
        // Two connections come from the same client, so the detail counts 2 connections and 1
        // client, and row 1 holds the second connection added.
        app.standIn.connectTunnel("acc1", tunnel.id, "LAX", "203.0.113.5", clientId = "client1")
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        item(R.id.tunnelsRecyclerView).performClick()
        // A bound row 1 means both connections are in the dialog's list.
        app.waitUntil("the connections") { inDialog<RecyclerView>(R.id.connectionsRecyclerView).findViewHolderForAdapterPosition(1) != null }
        assertEquals("ID: ${tunnel.id}", inDialog<TextView>(R.id.tunnelIdText).text.toString())
        assertEquals("连接: 2 个 (1 个客户端)", inDialog<TextView>(R.id.connectionCountText).text.toString())
        val row = inDialog<RecyclerView>(R.id.connectionsRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("LAX", text(row, R.id.coloNameText))
        assertEquals("源站 IP: 203.0.113.5", text(row, R.id.originIpText))
        assertEquals("cloudflared 2024.8.2 (client1)", text(row, R.id.clientInfoText))
        assertFalse(inDialog<View>(R.id.noConnectionsText).isShown)
    }

    private fun rule(i: Int): View = inDialog<ViewGroup>(R.id.ingressRulesContainer).getChildAt(i)

    @Test
    fun editsTheConfigurationStartingFromTheCurrentOne() {
        val account = app.seedAccount()
        val tunnel = seedTunnel(account)
        runBlocking {
            val ingress = listOf(IngressRule("app.example.com", null, "http://localhost:8080"), IngressRule(service = "http_status:404"))
            // Writes a first configuration, a hostname rule plus a catch-all, before the screen
            // opens, so the dialog must start from it.
            repository.updateTunnelConfiguration(account, tunnel.id, TunnelConfigurationRequest(TunnelConfig(ingress, WarpRouting(false))))
        }
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        clickIn(item(R.id.tunnelsRecyclerView), R.id.configButton)
        // The dialog shows one row per ingress rule of the stored configuration.
        app.waitUntil("the configuration") { inDialog<ViewGroup>(R.id.ingressRulesContainer).childCount == 2 }
        assertEquals("app.example.com", text(rule(0), R.id.hostnameInput))
        inDialog<View>(R.id.addIngressRuleButton).performClick()
        typeIn(rule(1), R.id.hostnameInput, "ssh.example.com")
        typeIn(rule(1), R.id.serviceInput, "ssh://localhost:22")
        // Removing the first rule leaves the typed rule and a catch-all with no hostname, which is
        // what the saved list is checked against.
        clickIn(rule(0), R.id.removeRuleButton)
        // The seeded configuration had WARP routing off, so one click turns it on.
        inDialog<View>(R.id.warpRoutingSwitch).performClick()
        press()
        app.waitUntil("the saved configuration") {
            // The test expects version 2 because the seeded configuration was the first write and
            // the dialog's save is the second.
            app.latestToast() == "隧道配置已保存" && tunnels().single()["configuration"].asJsonObject["version"].asInt == 2
        }
        val config = tunnels().single()["configuration"].asJsonObject["config"].asJsonObject
        val saved = config["ingress"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("ssh.example.com", null), saved.map { it["hostname"]?.asString })
        assertEquals(listOf("ssh://localhost:22", "http_status:404"), saved.map { it["service"].asString })
        assertTrue(config["warp-routing"].asJsonObject["enabled"].asBoolean)
    }

    @Test
    fun showsTheRefusalOfAConfigurationWithoutACatchAllRule() {
        seedTunnel(app.seedAccount())
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.waitUntil("the tunnel") { item(R.id.tunnelsRecyclerView).isShown }
        clickIn(item(R.id.tunnelsRecyclerView), R.id.configButton)
        // A tunnel with no stored configuration opens with one row whose service is the catch-all
        // "http_status:404".
        app.waitUntil("the configuration") { inDialog<ViewGroup>(R.id.ingressRulesContainer).childCount == 1 }
        assertEquals("http_status:404", text(rule(0), R.id.serviceInput))
        // Giving that only row a hostname leaves no rule that matches all URLs, so the backend
        // refuses the save.
        typeIn(rule(0), R.id.hostnameInput, "app.example.com")
        press()
        app.waitUntil("the refusal") { app.latestToast()?.startsWith("The last ingress rule must match all URLs") == true }
        // The refused save stores no configuration on the tunnel.
        assertFalse(tunnels().single().has("configuration"))
    }

    @Test
    fun listsDevicesAndShowsADevicesDetail() {
        app.seedAccount()
        app.standIn.enrolDevice("acc1", "Pixel 8", "a@example.com", "198.51.100.7", "SN123")
        open(R.id.devicesCard, R.id.devicesFragment)
        app.waitUntil("the device") { item(R.id.devicesRecyclerView).isShown }
        assertEquals("Pixel 8", itemText(R.id.devicesRecyclerView, R.id.deviceNameText))
        assertEquals("a@example.com", itemText(R.id.devicesRecyclerView, R.id.userInfoText))
        assertEquals("IP: 198.51.100.7", itemText(R.id.devicesRecyclerView, R.id.ipAddressText))
        assertEquals("已注册", itemText(R.id.devicesRecyclerView, R.id.statusChip))
        item(R.id.devicesRecyclerView).performClick()
        app.idle()
        assertEquals("序列号: SN123", inDialog<TextView>(R.id.serialText).text.toString())
        assertEquals("用户邮箱: a@example.com", inDialog<TextView>(R.id.userEmailText).text.toString())
        // A device that was never revoked shows "-" for its revocation time.
        assertEquals("吊销时间: -", inDialog<TextView>(R.id.revokedAtText).text.toString())
    }

    @Test
    fun revokesADeviceAfterConfirmation() {
        app.seedAccount()
        val id = app.standIn.enrolDevice("acc1", "Pixel 8", "a@example.com", "198.51.100.7", "SN123")
        open(R.id.devicesCard, R.id.devicesFragment)
        app.waitUntil("the device") { item(R.id.devicesRecyclerView).isShown }
        // Revoking asks for confirmation first.
        clickIn(item(R.id.devicesRecyclerView), R.id.revokeButton)
        press()
        app.waitUntil("the revoked device") { itemText(R.id.devicesRecyclerView, R.id.statusChip) == "已吊销" }
        assertTrue(app.standIn.tunnelState.devices["acc1"]!!.getValue(id).has("revoked_at"))
        // A revoked device no longer offers the revoke button.
        assertFalse(item(R.id.devicesRecyclerView).findViewById<View>(R.id.revokeButton)!!.isShown)
    }

    @Test
    fun listsAndCreatesDevicePolicies() {
        seedPolicy(app.seedAccount())
        openPolicies()
        app.waitUntil("the policy") { item(R.id.policiesRecyclerView).isShown }
        assertEquals("员工", itemText(R.id.policiesRecyclerView, R.id.policyNameText))
        assertEquals("匹配: identity.email == \"a@example.com\"", itemText(R.id.policiesRecyclerView, R.id.matchRuleText))
        assertEquals("优先级: 10", itemText(R.id.policiesRecyclerView, R.id.precedenceText))
        app.click(R.id.fabAddPolicy)
        app.type(R.id.policyNameInput, "访客")
        app.type(R.id.policyMatchInput, "identity.groups.name[*] in {\"访客\"}")
        app.type(R.id.policyPrecedenceInput, "20")
        // The enabled switch starts on, so this click stores the new policy as disabled.
        inDialog<View>(R.id.policyEnabledSwitch).performClick()
        press()
        // A bound row 1 means the new policy is listed after the seeded one.
        app.waitUntil("two policies") { app.view<RecyclerView>(R.id.policiesRecyclerView).findViewHolderForAdapterPosition(1) != null }
        assertEquals("访客", itemText(R.id.policiesRecyclerView, R.id.policyNameText, 1))
        val stored = policies().last()
        assertEquals(20, stored["precedence"].asInt)
        assertFalse(stored["enabled"].asBoolean)
    }

    @Test
    fun editsSwitchesOffAndDeletesADevicePolicy() {
        seedPolicy(app.seedAccount())
        openPolicies()
        app.waitUntil("the policy") { item(R.id.policiesRecyclerView).isShown }
        clickIn(item(R.id.policiesRecyclerView), R.id.editButton)
        assertEquals("员工", inDialog<TextView>(R.id.policyNameInput).text.toString())
        app.type(R.id.policyNameInput, "正式员工")
        press()
        app.waitUntil("the new name") { itemText(R.id.policiesRecyclerView, R.id.policyNameText) == "正式员工" }

        // The row's switch updates the stored policy at once, without a dialog, and keeps the name
        // set by the edit.
        clickIn(item(R.id.policiesRecyclerView), R.id.enabledSwitch)
        app.waitUntil("the policy switched off") { !policies().single()["enabled"].asBoolean }
        assertEquals("正式员工", policies().single()["name"].asString)

        clickIn(item(R.id.policiesRecyclerView), R.id.deleteButton)
        press()
        // Both the stub and the adapter must be empty, which shows the list was reloaded after the
        // deletion.
        app.waitUntil("no policies") { policies().isEmpty() && app.view<RecyclerView>(R.id.policiesRecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun refusesEmptyTunnelAndPolicyNames() {
        app.seedAccount()
        open(R.id.tunnelsCard, R.id.tunnelsFragment)
        app.click(R.id.fabAddTunnel)
        // A single space counts as no name; the dialog stays open and is then cancelled.
        app.type(R.id.nameInput, " ")
        press()
        assertEquals("请输入隧道名称", app.latestToast())
        assertTrue(dialog().isShowing)
        press(DialogInterface.BUTTON_NEGATIVE)

        // Navigates straight to the devices screen instead of going back through Home.
        app.activity.navController.navigate(R.id.devicesFragment)
        app.waitUntil("the devices") { app.view<View>(R.id.tabLayout).isShown }
        app.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        app.waitUntil("the policies page") { app.view<View>(R.id.fabAddPolicy).isShown }
        app.click(R.id.fabAddPolicy)
        app.type(R.id.policyMatchInput, "identity.email == \"a@example.com\"")
        press()
        assertEquals("请输入策略名称", app.latestToast())
        // Neither refused attempt created anything on the backend.
        assertTrue(tunnels().isEmpty() && policies().isEmpty())
    }
}
