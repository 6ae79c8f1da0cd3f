/*
 * Tests account management under Robolectric: adding, refusing incomplete input, editing, setting
 * the default, deleting, fetching zones and switching accounts from the toolbar. State is checked
 * on screen and also in the app's Room database through accountDao and zoneDao. Each seeded
 * account is also registered in standIn, so zone requests can succeed. Row menus are driven
 * through ShadowPopupMenu and confirmations through the latest AlertDialog.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.cloudflare.addZone

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * Takes the first emission of the DAO's flow, a snapshot of the stored accounts at that
     * moment, so later changes are polled inside waitUntil.
     */
    private fun accounts() = runBlocking { app.component.accountDao.getAllAccounts().first() }

    private fun openAccounts() {
        app.launch()
        app.click(R.id.manageAccountsBtn)
        app.waitUntil("the accounts list") { app.activity.navController.currentDestination?.id == R.id.accountListFragment }
    }

    private fun listItem(position: Int) =
        app.view<RecyclerView>(R.id.accountsRecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Opens the row's more menu, then runs the action on the latest popup by its item id; idling
     * lets the resulting navigation or database work start.
     */
    private fun menuAction(position: Int, action: Int) {
        listItem(position).findViewById<android.view.View>(R.id.moreBtn)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        app.idle()
    }

    @Test
    fun addsAnAccountThatBecomesTheDefault() {
        openAccounts()
        app.waitUntil("the empty state") { app.view<android.view.View>(R.id.emptyStateLayout).isShown }
        app.click(R.id.addAccountFab)
        app.type(R.id.nameEditText, "主账号")
        app.type(R.id.accountIdEditText, "acc1")
        app.type(R.id.tokenEditText, "token1")
        // The default switch is turned on, so the new account becomes the current one shown in
        // currentAccountText.
        app.click(R.id.defaultSwitch)
        app.click(R.id.saveBtn)
        app.waitUntil("the list with the account") { app.activity.navController.currentDestination?.id == R.id.accountListFragment && listItem(0).isShown }
        assertEquals("主账号", listItem(0).findViewById<android.widget.TextView>(R.id.accountNameText)!!.text.toString())
        assertTrue(listItem(0).findViewById<Chip>(R.id.defaultChip)!!.isShown)
        assertEquals("主账号", app.text(R.id.currentAccountText))
    }

    @Test
    fun refusesAnAccountWithAnEmptyRequiredField() {
        openAccounts()
        app.click(R.id.addAccountFab)
        app.type(R.id.nameEditText, "主账号")
        app.type(R.id.accountIdEditText, "acc1")
        // No token was typed before saving.
        app.click(R.id.saveBtn)
        assertEquals("请填写账号名称、Account ID 和 API Token", app.latestToast())
        // The save is refused: the screen stays on the edit form and nothing reaches the database.
        assertEquals(R.id.accountEditFragment, app.activity.navController.currentDestination!!.id)
        assertTrue(accounts().isEmpty())
    }

    @Test
    fun menuEditsSetsDefaultAndDeletes() {
        // seedAccount marks every account as default, so the next lines set one explicitly.
        app.seedAccount(name = "甲")
        app.seedAccount(name = "乙", accountId = "acc2", token = "token2").let {
            // it.id - 1 is taken as 甲's id, which holds when the two inserts got consecutive row
            // ids, so 甲 starts as the default.
            runBlocking { app.component.accountDao.setDefaultAccount(it.id - 1) }
        }
        openAccounts()
        app.waitUntil("two accounts") { listItem(1).isShown }

        // Row 1 is 乙 here, as the wait on currentAccountText then expects.
        menuAction(1, R.id.action_set_default)
        app.waitUntil("乙 as default") { app.text(R.id.currentAccountText) == "乙" }

        menuAction(0, R.id.action_edit)
        // The edit form loads asynchronously, so the test waits for the name before overwriting
        // it.
        app.waitUntil("the filled form") { app.text(R.id.nameEditText) == "甲" }
        app.type(R.id.nameEditText, "甲改")
        app.click(R.id.saveBtn)
        app.waitUntil("the renamed account") { accounts().any { it.name == "甲改" } }

        // After saving, the test waits to be back on the list before it uses row 0 again.
        app.waitUntil("the list") { app.activity.navController.currentDestination?.id == R.id.accountListFragment && listItem(0).isShown }
        // Deletes row 0, 甲改, and confirms with the dialog's positive button.
        menuAction(0, R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil("one account left") { accounts().map { it.name } == listOf("乙") }
    }

    @Test
    fun fetchesZonesAndPicksOneForTheAccount() {
        val account = app.seedAccount()
        // addZone returns the zone id that the account's zoneId is compared with below.
        val first = app.standIn.addZone("acc1", "a.example.com")
        val second = app.standIn.addZone("acc1", "b.example.com")
        // A zone under another account must not be fetched, so two zones are cached, not three.
        app.standIn.addZone("other", "c.example.com")
        openAccounts()
        app.waitUntil("the account") { listItem(0).isShown }
        menuAction(0, R.id.action_edit)
        app.click(R.id.fetchZonesBtn)
        app.waitUntil("two zones cached") { runBlocking { app.component.zoneDao.getZonesByAccount(account.id).first() }.size == 2 }
        // After fetching, the first zone becomes the account's zone without any pick.
        app.waitUntil("the first zone as the account's zone") { accounts().single().zoneId == first }

        app.click(R.id.manageZonesBtn)
        app.waitUntil("the zone dialog") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Simulates tapping the second entry of the zone list dialog; getView builds the row view
        // that performItemClick needs.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(1, null, dialog.listView), 1, 1)
        app.waitUntil("the second zone picked") { accounts().single().zoneId == second }
    }

    @Test
    fun showsTheStandInsRefusalOfAWrongToken() {
        app.seedAccount()
        // Registers acc1 again with another token, so the app's token1 is expected to be refused
        // with the message checked below.
        app.standIn.addAccount("acc1", "another-token")
        openAccounts()
        app.waitUntil("the account") { listItem(0).isShown }
        menuAction(0, R.id.action_edit)
        app.click(R.id.fetchZonesBtn)
        app.waitUntil("the refusal") { app.latestToast() == "Invalid API Token" }
    }

    @Test
    fun toolbarSwitchesTheDefaultAccountForEveryScreen() {
        app.seedAccount(name = "甲")
        app.seedAccount(name = "乙", accountId = "acc2", token = "token2")
        // Id 1 is taken as 甲's, which holds on a fresh database whose first insert gets id 1.
        runBlocking { app.component.accountDao.setDefaultAccount(1) }
        app.launch()
        app.waitUntil("甲 on Home") { app.text(R.id.accountNameText) == "甲" }
        // Opens the toolbar's account chooser, whose second entry is 乙.
        app.click(R.id.selectAccountButton)
        val list = app.view<RecyclerView>(R.id.accountRecyclerView)
        app.waitUntil("the choices") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Both Home's account name and currentAccountText must show 乙, so the switch reaches every
        // screen.
        app.waitUntil("乙 everywhere") { app.text(R.id.currentAccountText) == "乙" && app.text(R.id.accountNameText) == "乙" }
    }
}
