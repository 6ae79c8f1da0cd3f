/*
 * Checks with Robolectric that the app starts on the home destination with the account button
 * shown, and that the about card shows the build's version name and opens the Cloudflare website
 * through a view intent. Each test launches through its own AppHarness, which tearDown closes.
 */
package com.talnotec.upworker

import android.content.Intent
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    @Test
    fun startsToHome() {
        val activity = app.launch()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        assertTrue(app.view<TextView>(R.id.manageAccountsBtn).isShown)
    }

    @Test
    fun aboutDialogShowsVersionAndOpensCloudflareWebsite() {
        val activity = app.launch()
        app.click(R.id.aboutCard)
        assertEquals("版本 ${BuildConfig.VERSION_NAME}", app.text(R.id.tvVersion))
        app.click(R.id.layoutCloudflareWebsite)
        // Takes the next activity the app started, so it reflects the website click just made.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.cloudflare.com", started.data.toString())
    }
}
