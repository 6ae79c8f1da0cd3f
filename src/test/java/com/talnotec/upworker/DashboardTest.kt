/*
 * Checks the home dashboard card and the log window against app.standIn, which records each
 * analytics query with its account tag, its time range and its hourly flag. visit() sends real
 * requests to a path the server has no answer for, which raises the figures the card later reads
 * back through its analytics query. The tests cover the figures shown, the range chips, refresh,
 * the on/off switch, the log activity and a refused token.
 */
package com.talnotec.upworker

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.talnotec.upworker.feature.log.LogActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.cloudflare.analyticsState
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * Every analytics query the server received, in order. Tests compare its size to know that a
     * new load happened.
     */
    private val queries get() = app.standIn.analyticsState.queries

    /** Calls on the account's Workers path that the stand-in has no answer for: traffic, and Workers errors. */
    private fun visit(times: Int) = repeat(times) {
        // Sent with a plain OkHttpClient outside the app, and closed at once, so each call adds
        // one request to the figures.
        val request = Request.Builder().url("${app.standIn.url}accounts/acc1/workers/dashboard-probe")
            .header("Authorization", "Bearer token1").build()
        OkHttpClient().newCall(request).execute().close()
    }

    private fun shown(id: Int) = app.view<View>(id).isShown

    @Test
    fun cardShowsTheDefaultAccountsTraffic() {
        app.seedAccount()
        visit(3)
        app.launch()
        // After three unanswered calls the card shows 3 requests and 3 invocations. All of them
        // are errors, which gives 100.0% and the high-error status. There is one visitor, all
        // three requests are unencrypted, and the chart has a single point of 3.
        app.waitUntil("the figures") { app.text(R.id.totalRequestsText) == "3" }
        assertEquals("3", app.text(R.id.workersInvocationsText))
        assertEquals("100.0%", app.text(R.id.errorRateText))
        assertEquals("1", app.text(R.id.uniqueVisitorsText))
        assertEquals("3", app.text(R.id.unencryptedRequestsText))
        assertEquals("错误率过高", app.text(R.id.statusText))
        assertEquals(3f, app.view<LineChart>(R.id.chartView).data!!.dataSets[0].entries.single().y)
        assertEquals("acc1", queries.single().accountTag)
    }

    @Test
    fun chipsAskForTheirRangeRefreshReloadsAndTheSwitchHidesTheCard() {
        app.seedAccount()
        app.launch()
        app.waitUntil("the first load") { queries.size == 1 && shown(R.id.contentContainer) }
        // The default range is one day, asked for by the hour.
        assertTrue(queries.last().hourly)
        assertEquals(Duration.ofDays(1), Duration.between(queries.last().since, queries.last().until))
        assertEquals("0", app.text(R.id.totalRequestsText))

        app.click(R.id.chip7Days)
        app.waitUntil("seven days asked for") { queries.size == 2 }
        // Seven days is asked for by the day, not by the hour.
        assertEquals(Duration.ofDays(7), Duration.between(queries.last().since, queries.last().until))
        assertFalse(queries.last().hourly)
        assertEquals("最近 7 天", app.text(R.id.timeRangeHintText))

        visit(2)
        app.click(R.id.refreshButton)
        app.waitUntil("the refreshed figures") { app.text(R.id.totalRequestsText) == "2" }
        // Refreshing keeps the seven-day range that was chosen.
        assertEquals(Duration.ofDays(7), Duration.between(queries.last().since, queries.last().until))

        app.click(R.id.dashboardSwitch)
        assertFalse(shown(R.id.contentContainer))
        assertFalse(shown(R.id.timeRangeChipGroup))
        assertEquals("仪表盘已关闭", app.text(R.id.statusText))
        // Switching the card off sends no query, and switching it on again loads exactly once
        // more.
        val asked = queries.size
        app.click(R.id.dashboardSwitch)
        app.waitUntil("the card loaded again") { queries.size == asked + 1 && shown(R.id.contentContainer) }
    }

    @Test
    fun logWindowRecordsWhileOnCopiesClearsAndCloses() {
        app.seedAccount()
        app.launch()
        // This first query happens while logging is off, so it must not appear in the log.
        app.waitUntil("the dashboard's call, made while logging is off") { queries.size == 1 }
        app.click(R.id.logCard)
        // The log card starts LogActivity through an intent that Robolectric only records, so the
        // test builds the activity from that intent itself.
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(LogActivity::class.java.name, intent.component!!.className)
        val log = Robolectric.buildActivity(LogActivity::class.java, intent).setup().get()
        fun logText() = log.findViewById<TextView>(R.id.logTextView)!!.text.toString()
        fun tap(id: Int) = log.findViewById<View>(id)!!.performClick()
        assertEquals("暂无日志", logText())

        tap(R.id.logSwitch)
        // With logging on, one refresh of the card makes one GraphQL POST, which becomes the log's
        // only line.
        app.activity.findViewById<View>(R.id.refreshButton)!!.performClick()
        app.waitUntil("the call in the log") { "POST ${app.standIn.url}graphql -> 200" in logText() }
        assertEquals(1, logText().lines().size)

        tap(R.id.logCopyBtn)
        val clip = log.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals(logText(), clip.toString())

        tap(R.id.logClearBtn)
        // Clearing finishes before the empty-log text is read.
        app.idle()
        assertEquals("暂无日志", logText())
        tap(R.id.logCloseBtn)
        assertTrue(log.isFinishing)
    }

    @Test
    fun cardShowsTheStandInsRefusalOfTheToken() {
        app.seedAccount()
        // Registers another token for acc1, so the seeded account's token is refused. The card
        // then shows the server's message and the failed status instead of its content.
        app.standIn.addAccount("acc1", "another-token")
        app.launch()
        app.waitUntil("the error") { shown(R.id.errorContainer) }
        assertEquals("Invalid API Token", app.text(R.id.errorText))
        assertEquals("加载失败", app.text(R.id.statusText))
        assertFalse(shown(R.id.contentContainer))
    }
}
