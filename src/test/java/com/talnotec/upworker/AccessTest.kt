/*
 * Drives the Access applications, policies and groups screens under Robolectric through
 * AppHarness, against the CloudflareStandIn it starts. Each test seeds an account, and where
 * needed an application or group, straight through the app's ZeroTrustRepository before
 * openHubCard launches the activity, so the first screen load already sees them. UI steps go
 * through the hub cards, list rows and the topmost AlertDialog. Every step is followed by idling
 * the main looper or by waitUntil, because network and database work finish on other threads.
 * Assertions check both the rendered texts and the JSON that standIn stored under account "acc1".
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.model.AccessApplicationRequest
import com.talnotec.upworker.core.model.AccessGroupRequest
import com.talnotec.upworker.core.model.AccessPolicyRequest
import com.talnotec.upworker.core.model.AccessRule
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.createAccessApplicationResource
import com.talnotec.upworker.core.repository.createAccessGroupResource
import com.talnotec.upworker.core.repository.createAppPolicyResource
import com.talnotec.upworker.feature.zerotrust.access.AccessViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.accessState

@RunWith(RobolectricTestRunner::class)
class AccessTest {
    /**
     * Built per test instance, and JUnit makes a new instance for each test, so every test gets
     * its own standIn with no data left over.
     */
    private val app = AppHarness()

    /**
     * Closes the standIn so the next test's harness starts from nothing.
     */
    @After
    fun tearDown() = app.close()

    /**
     * A getter, so the component is read from the running application at each use instead of being
     * captured once.
     */
    private val repository get() = app.component.zeroTrustRepository
    /**
     * Only account "acc1" is read, which matches seedAccount's default account id; a missing entry
     * gives an empty list.
     */
    private fun apps() = app.standIn.accessState.apps["acc1"].orEmpty().values.toList()
    private fun groups() = app.standIn.accessState.groups["acc1"].orEmpty().values.toList()
    /**
     * single() fails the test unless exactly one application exists, so the tests that use it seed
     * only one.
     */
    private fun policies() = apps().single().getAsJsonArray("policies").map { it.asJsonObject }

    /**
     * Casts without checking, so a failed seeding call ends the test right at the seed with a
     * ClassCastException.
     */
    private fun <T> Resource<T>.data() = (this as Resource.Success).data

    /**
     * Seeds a self_hosted application named 内部系统 on app.example.com; openDetail and the detail
     * assertions look for exactly these values.
     */
    private fun seedApp(account: Account) = runBlocking {
        repository.createAccessApplicationResource(
            account, AccessApplicationRequest("内部系统", "app.example.com", "self_hosted", "24h", true, false),
        ).data()
    }

    /**
     * Every seeded group has one include rule on the email domain example.com, which the group
     * list later renders as 包含: 邮箱域名 example.com.
     */
    private fun seedGroup(account: Account, name: String) = runBlocking {
        repository.createAccessGroupResource(
            account, AccessGroupRequest(name, listOf(AccessRule(emailDomain = mapOf("domain" to "example.com"))), emptyList(), emptyList(), false),
        ).data()
    }

    /**
     * Null-safe, so before the NavController has a destination this is simply false.
     */
    private fun at(destination: Int) = app.activity.navController.currentDestination?.id == destination

    /**
     * Calls launch, so anything the screen should show must be seeded before this call.
     */
    private fun openHubCard(card: Int, destination: Int) {
        app.launch()
        app.click(R.id.zeroTrustCard)
        app.waitUntil("the hub") { at(R.id.zeroTrustFragment) }
        app.click(card)
        app.waitUntil("the card's screen") { at(destination) }
    }

    /**
     * The !! throws until the row is bound. Inside waitUntil that counts as false, because the
     * condition runs under runCatching, so callers wait for rows that way.
     */
    private fun item(list: Int, position: Int = 0): View =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun itemText(list: Int, id: Int, position: Int = 0) =
        item(list, position).findViewById<TextView>(id)!!.text.toString()

    /**
     * Opens the single seeded application's detail by tapping its row, waits for its name, then
     * waits for the detail's group list.
     */
    private fun openDetail() {
        openHubCard(R.id.accessCard, R.id.accessFragment)
        app.waitUntil("the application") { item(R.id.applicationsRecyclerView).isShown }
        item(R.id.applicationsRecyclerView).performClick()
        app.waitUntil("the detail") { at(R.id.accessDetailFragment) && app.text(R.id.appNameText) == "内部系统" }
        // The detail is the NavHost's primary navigation fragment, taken from its child fragment
        // manager, because the AccessViewModel is looked up with that fragment as owner.
        val detail = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Waits until the groups have loaded, because the policy test adds an Access group rule
        // and expects the seeded group's name in that rule's row.
        app.waitUntil("the groups for the rule dialog") { ViewModelProvider(detail)[AccessViewModel::class.java].groups.value is UiState.Success }
    }

    /** The dialog on top, and its views: a rule dialog opens over the policy and group dialogs. */
    private fun dialog() = ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog
    /**
     * The !! fails the test when the topmost dialog has no such view.
     */
    private fun <T : View> inDialog(id: Int): T = dialog().findViewById(id)!!
    private fun type(id: Int, text: String) = inDialog<TextView>(id).setText(text)

    /**
     * Defaults to the positive button; idling afterwards lets the click handling and any posted
     * work run before the next step.
     */
    private fun press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().getButton(button).performClick()
        app.idle()
    }

    /**
     * setSelection does not call the listener synchronously, so the listener is invoked directly,
     * with a null view, to make the dialog react to the new type at once.
     */
    private fun pick(spinner: Int, position: Int) {
        inDialog<Spinner>(spinner).apply {
            setSelection(position)
            onItemSelectedListener!!.onItemSelected(this, null, position, position.toLong())
        }
        app.idle()
    }

    /**
     * Opens the rule dialog from a button in the policy or group dialog, picks the rule type by
     * spinner position and confirms. From the expectations in these tests, position 0 is email, 1
     * email domain, 2 IP range, 3 geo and 6 Access group. A null input means the type takes no
     * typed value.
     */
    private fun addRule(button: Int, type: Int, input: Int?, value: String) {
        inDialog<View>(button).performClick()
        app.idle()
        pick(R.id.ruleTypeSpinner, type)
        if (input != null) type(input, value)
        // Acts on the rule dialog, the topmost one; once it closes, dialog() resolves to the outer
        // dialog again.
        press()
    }

    @Test
    fun hubOpensAccessAndGroups() {
        app.seedAccount()
        openHubCard(R.id.accessCard, R.id.accessFragment)
        // Back from the Access list must return to the hub, where the groups card is reachable.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil("the hub again") { at(R.id.zeroTrustFragment) }
        app.click(R.id.groupsCard)
        app.waitUntil("the groups") { at(R.id.groupFragment) }
    }

    @Test
    fun createsASaasApplicationThatTheListShows() {
        app.seedAccount()
        openHubCard(R.id.accessCard, R.id.accessFragment)
        // The list starts empty because the seeded account has no applications.
        app.waitUntil("the empty list") { app.view<View>(R.id.emptyView).isShown }
        assertEquals("暂无 Access 应用", app.text(R.id.emptyView))
        app.click(R.id.createAppButton)
        // The SaaS fields stay hidden until the type spinner moves to position 1, the saas type
        // according to the row assertion below.
        assertFalse(inDialog<View>(R.id.saasConfigCard).isShown)
        pick(R.id.appTypeSpinner, 1)
        assertTrue(inDialog<View>(R.id.saasConfigCard).isShown)
        type(R.id.appNameInput, "Wiki")
        type(R.id.saasSpEntityIdInput, "https://wiki.example.com/saml")
        // No domain is typed, yet the saas application is accepted, unlike the self_hosted case in
        // the last test.
        press()
        app.waitUntil("the new application") { item(R.id.applicationsRecyclerView).isShown }
        assertEquals("Wiki", itemText(R.id.applicationsRecyclerView, R.id.appNameTextView))
        assertEquals("saas", itemText(R.id.applicationsRecyclerView, R.id.appTypeTextView))
        assertFalse(app.view<View>(R.id.emptyView).isShown)
        // The entity id is stored under saas_app.sp_entity_id in standIn's JSON.
        assertEquals("https://wiki.example.com/saml", apps().single()["saas_app"].asJsonObject["sp_entity_id"].asString)
    }

    @Test
    fun deletesAnApplicationFromTheList() {
        seedApp(app.seedAccount())
        openHubCard(R.id.accessCard, R.id.accessFragment)
        app.waitUntil("the application") { item(R.id.applicationsRecyclerView).isShown }
        // The row's own delete button opens a confirmation, which press accepts.
        item(R.id.applicationsRecyclerView).findViewById<View>(R.id.deleteButton)!!.performClick()
        app.idle()
        press()
        // Waits for the stored application to go and for the empty view to return.
        app.waitUntil("the emptied list") { apps().isEmpty() && app.view<View>(R.id.emptyView).isShown }
    }

    @Test
    fun detailShowsEditsAndDeletesTheApplication() {
        seedApp(app.seedAccount())
        openDetail()
        assertEquals("app.example.com", app.text(R.id.domainText))
        assertEquals("self_hosted", app.text(R.id.typeChip))
        // The seeded application has no policies yet, so the detail shows the empty text.
        assertTrue(app.view<View>(R.id.noPoliciesText).isShown)

        app.click(R.id.editButton)
        // The edit dialog is filled from the current application.
        assertEquals("内部系统", inDialog<TextView>(R.id.appNameInput).text.toString())
        type(R.id.appNameInput, "内部系统 2")
        press()
        app.waitUntil("the new name") { app.text(R.id.appNameText) == "内部系统 2" }
        assertEquals("内部系统 2", apps().single()["name"].asString)

        app.click(R.id.deleteButton)
        press()
        // Deleting from the detail removes the application and returns to the list.
        app.waitUntil("back at the list") { at(R.id.accessFragment) && apps().isEmpty() }
    }

    @Test
    fun addsAPolicyWithIncludeExcludeAndRequireRules() {
        val account = app.seedAccount()
        // The group is seeded first so its id can be compared with what the policy stores.
        val group = seedGroup(account, "工程部")
        seedApp(account)
        openDetail()
        app.click(R.id.addPolicyButton)
        type(R.id.policyNameInput, "允许员工")
        addRule(R.id.addIncludeRuleButton, 0, R.id.emailInput, "a@example.com")
        addRule(R.id.addExcludeRuleButton, 2, R.id.ipInput, "192.0.2.0/24")
        // Type 6 takes no input, so the empty value is ignored because input is null.
        addRule(R.id.addRequireRuleButton, 6, null, "")
        // The rule row binds asynchronously, so the test waits for it before reading it.
        app.waitUntil("the require row") { inDialog<RecyclerView>(R.id.requireRulesRecyclerView).findViewHolderForAdapterPosition(0) != null }
        assertFalse(inDialog<View>(R.id.noIncludeRulesText).isShown)
        // The row shows the group's name, while the stored rule checked below holds the group's
        // id.
        assertEquals("工程部", inDialog<RecyclerView>(R.id.requireRulesRecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.ruleValueText)!!.text.toString())
        press()
        app.waitUntil("the policy") { item(R.id.policiesRecyclerView).isShown }
        assertEquals("允许员工", itemText(R.id.policiesRecyclerView, R.id.policyNameText))
        // The summary joins the sections with "; " in include, exclude, require order, each rule
        // as its type label and value.
        assertEquals(
            "包含: 邮箱 a@example.com; 排除: IP 范围 192.0.2.0/24; 要求: Access 组 工程部",
            itemText(R.id.policiesRecyclerView, R.id.policyRulesText),
        )
        // Each rule is stored as an object keyed by its type, with the value nested beneath:
        // email.email, ip.ip and access_group.id.
        val stored = policies().single()
        assertEquals("a@example.com", stored["include"].asJsonArray[0].asJsonObject["email"].asJsonObject["email"].asString)
        assertEquals("192.0.2.0/24", stored["exclude"].asJsonArray[0].asJsonObject["ip"].asJsonObject["ip"].asString)
        assertEquals(group.id, stored["require"].asJsonArray[0].asJsonObject["access_group"].asJsonObject["id"].asString)
    }

    @Test
    fun editsAndDeletesAPolicy() {
        val account = app.seedAccount()
        val appId = seedApp(account).id
        // Seeds a policy whose only include rule is everyone, so removing that rule empties the
        // include list.
        runBlocking {
            repository.createAppPolicyResource(
                account, appId,
                AccessPolicyRequest("旧策略", "allow", 1, listOf(AccessRule(everyone = emptyMap())), emptyList(), emptyList(), null),
            )
        }
        openDetail()
        app.waitUntil("the policy") { item(R.id.policiesRecyclerView).isShown }
        item(R.id.policiesRecyclerView).findViewById<View>(R.id.editPolicyButton)!!.performClick()
        app.idle()
        assertEquals("旧策略", inDialog<TextView>(R.id.policyNameInput).text.toString())
        // Deletes the single include rule, after which the include section shows its empty text.
        inDialog<RecyclerView>(R.id.includeRulesRecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.deleteRuleButton)!!.performClick()
        app.idle()
        assertTrue(inDialog<View>(R.id.noIncludeRulesText).isShown)
        type(R.id.policyNameInput, "新策略")
        // Position 1 of the decision spinner is deny, as the stored decision confirms.
        pick(R.id.decisionSpinner, 1)
        press()
        app.waitUntil("the edited policy") { itemText(R.id.policiesRecyclerView, R.id.policyNameText) == "新策略" }
        assertEquals("deny", policies().single()["decision"].asString)
        // The removed rule leaves an empty include array, which asJsonArray still reads.
        assertEquals(0, policies().single()["include"].asJsonArray.size())

        item(R.id.policiesRecyclerView).findViewById<View>(R.id.deletePolicyButton)!!.performClick()
        app.idle()
        press()
        // Waits until the policy is gone both from the detail and from standIn.
        app.waitUntil("no policies") { app.view<View>(R.id.noPoliciesText).isShown && policies().isEmpty() }
    }

    @Test
    fun listsAndCreatesGroups() {
        seedGroup(app.seedAccount(), "工程部")
        openHubCard(R.id.groupsCard, R.id.groupFragment)
        app.waitUntil("the group") { item(R.id.groupsRecyclerView).isShown }
        assertEquals("工程部", itemText(R.id.groupsRecyclerView, R.id.groupNameText))
        assertEquals("包含: 邮箱域名 example.com", itemText(R.id.groupsRecyclerView, R.id.groupRulesText))
        app.click(R.id.createGroupButton)
        type(R.id.groupNameInput, "访客")
        // Turns the default switch on, which the new row's default chip and is_default then
        // reflect.
        inDialog<View>(R.id.isDefaultSwitch).performClick()
        addRule(R.id.addIncludeRuleButton, 3, R.id.geoInput, "CN")
        press()
        // The new group is the second row, position 1, after the seeded one.
        app.waitUntil("two groups") { app.view<RecyclerView>(R.id.groupsRecyclerView).findViewHolderForAdapterPosition(1) != null }
        assertEquals("访客", itemText(R.id.groupsRecyclerView, R.id.groupNameText, 1))
        assertTrue(item(R.id.groupsRecyclerView, 1).findViewById<View>(R.id.groupDefaultChip)!!.isShown)
        val stored = groups().last()
        assertTrue(stored["is_default"].asBoolean)
        // A geo rule stores its value as the first entry of a country_code array.
        assertEquals("CN", stored["include"].asJsonArray[0].asJsonObject["geo"].asJsonObject["country_code"].asJsonArray[0].asString)
    }

    @Test
    fun editsAndDeletesAGroup() {
        seedGroup(app.seedAccount(), "工程部")
        openHubCard(R.id.groupsCard, R.id.groupFragment)
        app.waitUntil("the group") { item(R.id.groupsRecyclerView).isShown }
        // Tapping a group row opens its edit dialog, whereas an application row opens a detail
        // screen.
        item(R.id.groupsRecyclerView).performClick()
        app.idle()
        assertEquals("工程部", inDialog<TextView>(R.id.groupNameInput).text.toString())
        type(R.id.groupNameInput, "研发部")
        addRule(R.id.addExcludeRuleButton, 1, R.id.emailDomainInput, "contractor.example.com")
        press()
        app.waitUntil("the renamed group") { itemText(R.id.groupsRecyclerView, R.id.groupNameText) == "研发部" }
        // The exclude rule stores the domain under email_domain.domain.
        assertEquals("contractor.example.com", groups().single()["exclude"].asJsonArray[0].asJsonObject["email_domain"].asJsonObject["domain"].asString)

        item(R.id.groupsRecyclerView).findViewById<View>(R.id.deleteGroupButton)!!.performClick()
        app.idle()
        press()
        // Checks the adapter count too, because an emptied list has no row to look at.
        app.waitUntil("no groups") { groups().isEmpty() && app.view<RecyclerView>(R.id.groupsRecyclerView).adapter!!.itemCount == 0 }
    }

    @Test
    fun refusesEmptyApplicationPolicyAndGroupNames() {
        seedApp(app.seedAccount())
        openDetail()
        // Clears standIn's log of served requests after the detail has loaded, so the final check
        // sees only what the empty-name attempts sent.
        app.standIn.served.clear()
        app.click(R.id.editButton)
        // A name of one space must be refused just like an empty one.
        type(R.id.appNameInput, " ")
        press()
        assertEquals("请输入应用名称", app.latestToast())
        // The refused dialog stays open, so the negative button can then dismiss it.
        assertTrue(dialog().isShowing)
        press(DialogInterface.BUTTON_NEGATIVE)

        app.click(R.id.addPolicyButton)
        // The new policy dialog starts with an empty name.
        press()
        assertEquals("请输入策略名称", app.latestToast())
        press(DialogInterface.BUTTON_NEGATIVE)

        // Goes to the groups screen through the NavController directly instead of back through the
        // hub.
        app.activity.navController.navigate(R.id.groupFragment)
        app.waitUntil("the groups") { at(R.id.groupFragment) }
        app.click(R.id.createGroupButton)
        press()
        assertEquals("请输入组名称", app.latestToast())
        // None of the three refused saves sent a POST or PUT.
        assertTrue(app.standIn.served.none { it.startsWith("POST") || it.startsWith("PUT") })
    }

    @Test
    fun showsTheStandInsRefusalOfAnApplicationWithoutDomain() {
        app.seedAccount()
        openHubCard(R.id.accessCard, R.id.accessFragment)
        app.click(R.id.createAppButton)
        // Name only, with no domain: the app sends the request and shows standIn's refusal text as
        // its toast.
        type(R.id.appNameInput, "内部系统")
        press()
        app.waitUntil("the refusal") { app.latestToast() == "domain is required for self_hosted applications" }
        // The refused application was not stored.
        assertTrue(apps().isEmpty())
    }
}
