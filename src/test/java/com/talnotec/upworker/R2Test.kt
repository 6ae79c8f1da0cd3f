/*
 * Drives the R2 screen end to end under Robolectric, while the app talks to a stubbed Cloudflare
 * backend whose bucket state the tests seed and inspect. Each test seeds an account before it
 * opens the screen, because the screen loads its data on arrival; tests that work with objects
 * also seed R2 keys. The helpers act on the first row of the bucket or object list and answer the
 * latest dialog or popup menu. After each action they idle the main looper, so the screen's
 * handlers and coroutines run. Assertions check both what the screen shows and what the stub
 * recorded, including the requests it served.
 */
package com.talnotec.upworker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.network.R2S3Client
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.cloudflare.StandInBucket
import stubs.cloudflare.addR2Key
import stubs.cloudflare.addZone
import stubs.cloudflare.r2State
import java.io.File

@RunWith(RobolectricTestRunner::class)
class R2Test {
    private val app = AppHarness()

    @After
    fun tearDown() = app.close()

    /**
     * Returns the bucket map of account acc1 and creates it if it is absent, so a test can add
     * buckets before the screen first lists them.
     */
    private fun buckets() = app.standIn.r2State.buckets.getOrPut("acc1") { mutableMapOf() }

    /** The default account, with an R2 key the stand-in accepts. */
    private fun seedAccountWithKeys(zoneId: String? = null) {
        // seedAccount takes no keys, so the stored row is updated afterwards with the same pair
        // registered on the stub; the object requests need both.
        val account = app.seedAccount(zoneId = zoneId)
        app.standIn.addR2Key("acc1", "key1", "secret1")
        runBlocking { app.component.accountDao.updateAccount(account.copy(r2AccessKeyId = "key1", r2SecretAccessKey = "secret1")) }
    }

    private fun openR2() {
        app.launch()
        app.click(R.id.r2Card)
        // Navigation follows the click asynchronously, so the test waits for the destination
        // instead of asserting at once.
        app.waitUntil("the R2 screen") { app.activity.navController.currentDestination?.id == R.id.r2Fragment }
    }

    private fun item(list: Int, position: Int) =
        app.view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun itemText(list: Int, position: Int, id: Int) = item(list, position).findViewById<TextView>(id)!!.text.toString()

    /**
     * Always returns the most recently created dialog, so once a dialog opens a second one, the
     * helpers act on the newer one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Idling runs the work posted by the click before the next step looks at the screen or the
        // stub.
        app.idle()
    }

    private fun bucketMenu(action: Int) {
        // Only ever acts on the first bucket row; each test here has at most one bucket.
        item(R.id.bucketRecyclerView, 0).findViewById<View>(R.id.bucketMenuButton)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        app.idle()
    }

    /**
     * Null while no snackbar exists, which lets waitUntil keep polling instead of failing.
     */
    private fun snackbarText() = app.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Answers the picker that the screen started (file chooser or document creator) with [uri]. */
    private fun answerPicker(uri: Uri): Intent {
        // Takes the picker from the activity's started-for-result queue and answers it with
        // RESULT_OK; the returned intent lets the caller check which picker was used.
        val started = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        app.idle()
        return started.intent
    }

    @Test
    fun createsListsAndDeletesABucket() {
        app.seedAccount()
        openR2()
        app.waitUntil("the empty state") { app.view<View>(R.id.emptyText).isShown }
        app.click(R.id.fabAddBucket)
        app.type(R.id.bucketName, "photos")
        app.type(R.id.bucketLocation, "apac")
        press(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the new bucket") { itemText(R.id.bucketRecyclerView, 0, R.id.bucketNameText) == "photos" }
        // The typed location is upper-cased before it reaches the backend: "apac" is stored as
        // "APAC".
        assertEquals("APAC", buckets().getValue("photos").location)
        assertTrue(!app.view<View>(R.id.emptyText).isShown)

        bucketMenu(R.id.action_delete)
        // Deletion asks for confirmation, so nothing is removed until the positive button is
        // pressed.
        press(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the bucket gone") { buckets().isEmpty() && app.view<View>(R.id.emptyText).isShown }
    }

    @Test
    fun refusesAnEmptyBucketName() {
        app.seedAccount()
        openR2()
        app.click(R.id.fabAddBucket)
        app.type(R.id.bucketName, "  ")
        press(DialogInterface.BUTTON_POSITIVE)
        // Two spaces count as an empty name, and the refusal happens before any request: no POST
        // under /r2/ is served.
        assertEquals("存储桶名称不能为空", app.latestToast())
        assertTrue(app.standIn.served.none { it.startsWith("POST") && "/r2/" in it })
    }

    @Test
    fun addsAndRemovesABucketsCustomDomain() {
        app.seedAccount(zoneId = app.standIn.addZone("acc1", "example.com"))
        buckets()["site"] = StandInBucket("site", null)
        openR2()
        app.waitUntil("the bucket") { itemText(R.id.bucketRecyclerView, 0, R.id.bucketNameText) == "site" }

        bucketMenu(R.id.action_manage_domains)
        app.waitUntil("the domains dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button of the domains dialog opens the input for a new domain.
        press(DialogInterface.BUTTON_POSITIVE)
        // The input's id is not known here, so this walks the dialog's view tree depth first and
        // takes the first EditText it finds.
        fun input(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(dialog().window!!.decorView)!!.setText("files.example.com")
        press(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the domain listed") { dialog().isShowing && dialog().listView?.adapter?.getItem(0) == "files.example.com" }
        assertEquals(listOf("files.example.com"), buckets().getValue("site").domains.map { it["domain"] })

        // Clicking the listed domain and then confirming removes it; once no domain is left, the
        // dialog shows without a list, hence listView == null.
        dialog().listView.performItemClick(null, 0, 0)
        app.idle()
        press(DialogInterface.BUTTON_POSITIVE)
        app.waitUntil("the domain removed") { buckets().getValue("site").domains.isEmpty() && dialog().isShowing && dialog().listView == null }
    }

    @Test
    fun uploadsDownloadsAndDeletesAnObject() {
        seedAccountWithKeys()
        buckets()["docs"] = StandInBucket("docs", null)
        openR2()
        app.waitUntil("the bucket") { itemText(R.id.bucketRecyclerView, 0, R.id.bucketNameText) == "docs" }
        item(R.id.bucketRecyclerView, 0).performClick()
        app.waitUntil("the empty bucket") { app.view<View>(R.id.objectEmptyText).isShown && app.view<View>(R.id.fabAddObject).isShown }

        // Multibyte UTF-8 text followed by every byte value from 0 to 255 (values above 127 wrap
        // to negative bytes), so upload and download must carry binary content unchanged.
        val bytes = "你好，R2 ✓\n".toByteArray() + ByteArray(256) { it.toByte() }
        val picked = File.createTempFile("picked", null).apply { writeBytes(bytes) }
        app.click(R.id.fabAddObject)
        assertEquals(Intent.ACTION_GET_CONTENT, answerPicker(Uri.fromFile(picked)).action)
        // The object key is the picked file's name.
        app.waitUntil("the uploaded object") { itemText(R.id.objectRecyclerView, 0, R.id.objectKeyText) == picked.name }
        assertArrayEquals(bytes, buckets().getValue("docs").objects.getValue(picked.name).bytes)

        val saved = File.createTempFile("saved", null)
        item(R.id.objectRecyclerView, 0).findViewById<View>(R.id.btnDownload)!!.performClick()
        app.idle()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, answerPicker(Uri.fromFile(saved)).action)
        app.waitUntil("the saved document") { saved.readBytes().contentEquals(bytes) }

        // Deleting an object has no confirmation step, unlike deleting a bucket.
        item(R.id.objectRecyclerView, 0).findViewById<View>(R.id.btnDelete)!!.performClick()
        app.waitUntil("the object deleted") { buckets().getValue("docs").objects.isEmpty() && app.view<View>(R.id.objectEmptyText).isShown }
    }

    @Test
    fun tellsAnAccountWithoutR2KeysSo() {
        app.seedAccount()
        buckets()["docs"] = StandInBucket("docs", null)
        openR2()
        app.waitUntil("the bucket") { itemText(R.id.bucketRecyclerView, 0, R.id.bucketNameText) == "docs" }
        item(R.id.bucketRecyclerView, 0).performClick()
        // Without keys, the bucket's contents are never requested: the hint is shown and no GET
        // under /r2/ is served.
        app.waitUntil("the hint") { snackbarText() == R2S3Client.NO_KEYS }
        assertTrue(app.standIn.served.none { it.startsWith("GET /r2/") })
    }

    @Test
    fun showsS3sRefusalOfAWrongSecret() {
        seedAccountWithKeys()
        // Registers key1 again with a different secret, so the account's stored secret no longer
        // yields a signature the stub accepts; the expected message carries status 403 and the S3
        // error text.
        app.standIn.addR2Key("acc1", "key1", "another-secret")
        buckets()["docs"] = StandInBucket("docs", null)
        openR2()
        app.waitUntil("the bucket") { itemText(R.id.bucketRecyclerView, 0, R.id.bucketNameText) == "docs" }
        item(R.id.bucketRecyclerView, 0).performClick()
        app.waitUntil("the refusal") { snackbarText() == "R2 请求失败 (403): The request signature we calculated does not match the signature you provided." }
    }
}
