package com.talnotec.upworker

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.talnotec.upworker.core.model.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.cloudflare.CloudflareStandIn

/**
 * The tests' shared helper: starts the Cloudflare stand-in and points the app at it, launches
 * MainActivity, seeds an account through the app's DAO, and waits for the main looper.
 */
class AppHarness : AutoCloseable {
    val standIn = CloudflareStandIn()

    init {
        // Set in init, before launch() or component first runs app code.
        System.setProperty("upworker.api.url", standIn.url)
        // The %s is left in the endpoint for the app to fill.
        System.setProperty("upworker.r2.endpoint", "${standIn.origin}/r2/%s")
    }

    val component get() = (RuntimeEnvironment.getApplication() as App).component
    lateinit var activity: MainActivity

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** An account that exists on the stand-in and is the app's default one. */
    fun seedAccount(name: String = "测试账号", accountId: String = "acc1", token: String = "token1", zoneId: String? = null): Account {
        standIn.addAccount(accountId, token)
        val account = Account(name = name, accountId = accountId, token = token, zoneId = zoneId, isDefault = true)
        // insertAccount returns the new row's id; copying it in makes the result equal to the
        // stored row.
        return account.copy(id = runBlocking { component.accountDao.insertAccount(account) })
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, while other threads (network, Room) work. */
    fun waitUntil(what: String = "the condition", condition: () -> Boolean) {
        // Gives up after 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            // A condition that throws, such as a !! on a row not yet laid out, counts as not yet
            // met.
            if (runCatching(condition).getOrDefault(false)) return
            // Leaves time for network and Room threads between passes over the looper.
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /** The view with this id in the activity or, when one is open, the latest dialog. */
    fun <T : View> view(id: Int): T =
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<T>(id) ?: activity.findViewById<T>(id))
            ?: throw AssertionError("No view ${activity.resources.getResourceEntryName(id)}")

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * Does not idle the looper; the next click or wait does.
     */
    fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    override fun close() = standIn.close()
}
