/*
 * Drives the backup screen from end to end under Robolectric, against a WebDavServer and the R2
 * state held on app.standIn, and checks both what the screen shows and what lands on the server or
 * in the Room DAOs. Each test first builds its data, such as a seeded account, a saved WebDAV or
 * R2 config or a bucket. It then launches the app, opens the screen from the home card and acts
 * through views. Saving, backing up and restoring finish asynchronously, so checks wait on DAO
 * snapshots or server files rather than reading them once. The helpers read state with runBlocking
 * so a wait condition can compare DAO contents directly.
 */
package com.talnotec.upworker

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2BackupConfig
import com.talnotec.upworker.core.model.WebDavConfig
import com.talnotec.upworker.core.model.Zone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.cloudflare.StandInBucket
import stubs.cloudflare.addR2Key
import stubs.cloudflare.r2State
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * JUnit makes a new instance of this class for every test, so each test gets its own harness
     * and its own WebDAV server.
     */
    private val app = AppHarness()
    private val dav = WebDavServer()

    @After
    fun tearDown() {
        // The WebDAV server is closed before the harness.
        dav.close()
        app.close()
    }

    private val component get() = app.component
    /**
     * Only the first emission of the flow is taken, which is a snapshot of the table at the time
     * of the call. Inside a waitUntil condition it is read again each time the condition is
     * evaluated.
     */
    private fun accounts() = runBlocking { component.accountDao.getAllAccounts().first() }
    private fun webDavConfig() = runBlocking { component.webDavConfigDao.getConfig().first() }
    /**
     * The backup folder is "upworker" under the server root, the same path that saveWebDavConfig
     * saves and enterWebDav types.
     */
    private fun davFolder() = File(dav.root, "upworker")
    /**
     * File.list() returns null while the folder does not exist, so before the first backup this
     * gives an empty list instead of throwing.
     */
    private fun davFiles() = davFolder().list().orEmpty().toList()

    /**
     * Writes the config straight through the DAO, so tests that are not about the settings form
     * skip that form. autoBackup defaults to off, so only the test that asks for automatic backups
     * gets them.
     */
    private fun saveWebDavConfig(autoBackup: Boolean = false) = runBlocking {
        component.webDavConfigDao.saveConfig(WebDavConfig(url = dav.url, username = dav.user, password = dav.password, backupPath = "upworker", autoBackup = autoBackup))
    }

    /** The default account, with an R2 key the stand-in accepts, and its empty bucket "backups". */
    private fun seedR2Account(): Pair<Account, StandInBucket> {
        // The account stored in the database and the key registered for acc1 on app.standIn must
        // carry the same key id and secret.
        val account = app.seedAccount().copy(r2AccessKeyId = "key1", r2SecretAccessKey = "secret1")
        runBlocking { component.accountDao.updateAccount(account) }
        app.standIn.addR2Key("acc1", "key1", "secret1")
        val bucket = StandInBucket("backups", null)
        // Replaces acc1's bucket map with two buckets, so the bucket dropdown has two entries and
        // the test has to pick "backups" by name. The returned bucket is this same instance, so
        // tests can read its objects directly.
        app.standIn.r2State.buckets["acc1"] = mutableMapOf("logs" to StandInBucket("logs", null), "backups" to bucket)
        return account to bucket
    }

    private fun openBackup() {
        app.launch()
        app.click(R.id.backupCard)
        // Waits on the nav controller's current destination, so later steps start only once the
        // backup fragment is current.
        app.waitUntil("the backup screen") { app.activity.navController.currentDestination?.id == R.id.backupFragment }
    }

    /**
     * The defaults fill a working form, and tests replace only the URL or the password to provoke
     * a failure.
     */
    private fun enterWebDav(url: String = dav.url, password: String = dav.password) {
        app.type(R.id.urlInput, url)
        app.type(R.id.usernameInput, dav.user)
        app.type(R.id.passwordInput, password)
        app.type(R.id.backupPathInput, "upworker")
    }

    /** Picks the dropdown's item as a tap on it does. */
    private fun pick(id: Int, position: Int) {
        val input = app.view<AutoCompleteTextView>(id)
        // The listener is called with a null parent and a null view, so the screen's listener must
        // not depend on those arguments. setText with filter set to false then shows the item
        // without filtering the dropdown again.
        input.onItemClickListener?.onItemClick(null, null, position, position.toLong())
        input.setText(input.adapter.getItem(position).toString(), false)
    }

    /**
     * Returns null when no holder is bound at that position, so tests use it both to wait for a
     * row and to assert that a row is absent.
     */
    private fun row(position: Int) =
        app.view<RecyclerView>(R.id.backupFilesRecyclerView).findViewHolderForAdapterPosition(position)?.itemView

    /**
     * The non-null assertions turn a missing row or view into an immediate failure.
     */
    private fun rowText(position: Int, id: Int) = row(position)!!.findViewById<TextView>(id)!!.text.toString()

    /** Presses a row's button and confirms its dialog. */
    private fun pressAndConfirm(position: Int, button: Int) {
        // The confirm dialog is taken to be the latest dialog Robolectric recorded. app.idle()
        // then lets the confirmed action run before the caller starts waiting.
        row(position)!!.findViewById<View>(button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    @Test
    fun webDavSettingsAreTestedAndSaved() {
        openBackup()
        // WebDAV is the type shown by default, and the R2 layout stays hidden until r2TypeButton
        // is pressed.
        assertTrue(app.view<View>(R.id.webDavConfigLayout).isShown)
        assertFalse(app.view<View>(R.id.r2ConfigLayout).isShown)
        enterWebDav()
        // Turns autoBackup on, so the saved config below must carry autoBackup = true.
        app.click(R.id.autoBackupSwitch)
        app.click(R.id.testConnectionButton)
        // The connection is checked against the live server, and its toast is the only sign of
        // success that the test reads.
        app.waitUntil("the connection") { app.latestToast() == "连接成功" }
        app.click(R.id.saveConfigButton)
        // Equality on the whole object covers all five fields, so a wrong path or a dropped flag
        // keeps the wait from ending.
        app.waitUntil("the saved settings") {
            webDavConfig() == WebDavConfig(url = dav.url, username = dav.user, password = dav.password, backupPath = "upworker", autoBackup = true)
        }
    }

    @Test
    fun r2SettingsTakeAnAccountAndOneOfItsBuckets() {
        val (account, _) = seedR2Account()
        openBackup()
        app.click(R.id.r2TypeButton)
        assertTrue(app.view<View>(R.id.r2ConfigLayout).isShown)
        assertFalse(app.view<View>(R.id.webDavConfigLayout).isShown)
        // Waits until the dropdown holds the single seeded account before picking it.
        app.waitUntil("the accounts") { app.view<AutoCompleteTextView>(R.id.accountInput).adapter.count == 1 }
        pick(R.id.accountInput, 0)
        app.click(R.id.loadBucketsButton)
        val buckets = app.view<AutoCompleteTextView>(R.id.bucketInput).adapter
        // The two entries are "logs" and "backups" from seedR2Account. The position of "backups"
        // is looked up because the adapter's order is not assumed.
        app.waitUntil("the buckets") { buckets.count == 2 }
        pick(R.id.bucketInput, (0 until 2).first { buckets.getItem(it) == "backups" })
        app.type(R.id.r2BackupPathInput, "upworker")
        app.click(R.id.r2AutoBackupSwitch)
        app.click(R.id.saveR2ConfigButton)
        app.waitUntil("the saved settings") {
            runBlocking { component.r2BackupConfigDao.getConfig().first() } ==
                R2BackupConfig(accountId = account.id, bucketName = "backups", backupPath = "upworker", autoBackup = true)
        }
    }

    @Test
    fun backsUpListsRestoresAndDeletesOverWebDav() {
        val account = app.seedAccount()
        // A zone cached for the account gives the backup something besides accounts to save and
        // restore.
        runBlocking { component.zoneDao.insertZones(listOf(Zone("z1", account.id, "example.com"))) }
        saveWebDavConfig()
        openBackup()
        app.click(R.id.backupButton)
        // One press of the backup button writes exactly one file.
        app.waitUntil("the backup on the server") { davFiles().size == 1 }
        val name = davFiles().single()
        val saved = File(davFolder(), name).readText()
        // The backup is JSON that holds the account's token and the zone's name. The file's
        // content is passed as the failure message.
        assertTrue(saved, saved.contains("\"token\":\"token1\"") && saved.contains("example.com"))

        // The list shows backup files only, newest first, each with the time its name gives
        File(davFolder(), "upworker_backup_20240101_080000.json").writeText(saved)
        // A file that is not a backup goes into the same folder. With the dated copy added, the
        // list must show exactly two rows: the fresh backup first and the 2024 file second.
        File(davFolder(), "notes.txt").writeText("not a backup")
        app.click(R.id.loadFilesButton)
        app.waitUntil("two files listed") { row(1) != null }
        assertEquals(name, rowText(0, R.id.fileNameText))
        // The time is read from the file name, so upworker_backup_20240101_080000 shows as
        // 2024-01-01 08:00:00.
        assertEquals("2024-01-01 08:00:00", rowText(1, R.id.fileTimeText))
        assertNull(row(2))

        // The account is deleted first, so only the restore can bring it back, and the restored
        // account must equal the original in every field.
        runBlocking { component.accountDao.deleteAccount(account) }
        pressAndConfirm(0, R.id.restoreButton)
        app.waitUntil("the account back as saved") { accounts() == listOf(account) }
        // The restore writes the accounts before their zones
        app.waitUntil("the zone back") { runBlocking { component.zoneDao.getZonesByAccount(account.id).first() }.map { it.name } == listOf("example.com") }

        // Row 0 is the fresh backup, so this removes that file from the server and from the list,
        // which leaves the dated copy at the top.
        pressAndConfirm(0, R.id.deleteButton)
        app.waitUntil("the file deleted") { name !in davFiles() && rowText(0, R.id.fileNameText) != name }
    }

    @Test
    fun backsUpListsRestoresAndDeletesOverR2() {
        val (account, bucket) = seedR2Account()
        // The config is saved with autoBackup off, so only the backup button writes to the bucket.
        runBlocking { component.r2BackupConfigDao.saveConfig(R2BackupConfig(accountId = account.id, bucketName = "backups", backupPath = "upworker")) }
        openBackup()
        // The screen opens on WebDAV, so R2 has to be chosen before backing up.
        app.click(R.id.r2TypeButton)
        app.click(R.id.backupButton)
        app.waitUntil("the backup in the bucket") { bucket.objects.size == 1 }
        // The bucket holds a single object, so its first key is the backup's key.
        val key = bucket.objects.firstKey()
        app.waitUntil("the file listed") { row(0) != null }
        // Rows show the key without its backupPath prefix, so the key upworker/X appears as X.
        assertEquals(key, "upworker/" + rowText(0, R.id.fileNameText))

        // The account is renamed instead of deleted, to check that a restore overwrites an
        // existing account with the saved values.
        runBlocking { component.accountDao.updateAccount(account.copy(name = "改名")) }
        pressAndConfirm(0, R.id.restoreButton)
        app.waitUntil("the account back as saved") { accounts() == listOf(account) }

        pressAndConfirm(0, R.id.deleteButton)
        app.waitUntil("the file deleted") { bucket.objects.isEmpty() && row(0) == null }
    }

    @Test
    fun aChangeToTheAccountsWritesABackupWhenAutoBackupIsOn() {
        // There is an existing account and autoBackup is on, so adding a second account through
        // the form should write a backup without the backup button being pressed.
        app.seedAccount()
        saveWebDavConfig(autoBackup = true)
        app.launch()
        app.click(R.id.manageAccountsBtn)
        app.click(R.id.addAccountFab)
        app.type(R.id.nameEditText, "新账号")
        app.type(R.id.accountIdEditText, "acc2")
        app.type(R.id.tokenEditText, "token2")
        app.click(R.id.saveBtn)
        // Any file that holds the new name counts, since more than one backup may be written.
        app.waitUntil("a backup with the new account") { davFiles().any { File(davFolder(), it).readText().contains("新账号") } }
    }

    @Test
    fun refusesAnEmptyAddressAndShowsAWrongPasswordOrAddress() {
        openBackup()
        // An empty form is refused with a toast, and the DAO stays empty.
        app.click(R.id.saveConfigButton)
        assertEquals("请输入 WebDAV 地址", app.latestToast())
        assertNull(webDavConfig())

        enterWebDav(password = "wrong")
        app.click(R.id.testConnectionButton)
        app.waitUntil("the refusal") { app.latestToast() == "WebDAV 认证失败，请检查用户名和密码" }

        // Nothing is expected to answer on port 1 of the loopback address, so the test only checks
        // that the toast starts with the connection-error text.
        enterWebDav(url = "http://127.0.0.1:1/dav")
        app.click(R.id.testConnectionButton)
        app.waitUntil("the connection error") { app.latestToast()?.startsWith("无法连接 WebDAV 服务器") == true }
    }
}
