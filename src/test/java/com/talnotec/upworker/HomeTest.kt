package com.talnotec.upworker

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun startsToHome() {
        val activity = start()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        assertTrue(activity.findViewById<TextView>(R.id.manageAccountsBtn)!!.isShown)
    }

    @Test
    fun aboutDialogShowsVersionAndOpensCloudflareWebsite() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.aboutCard)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("版本 ${BuildConfig.VERSION_NAME}", dialog.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
        dialog.findViewById<android.view.View>(R.id.layoutCloudflareWebsite)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://www.cloudflare.com", started.data.toString())
    }
}
