package com.talnotec.upworker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, its host here, against the local stand-ins: not part of
 * `mvn test` (excluded in the pom); run with `mvn -q test -Dtest=AppLauncher`, adding
 * `-Dscreen=<name>` to open a screen from Home's cards. Writes target/screenshots/<screen>.png
 * and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class AppLauncher {
    /**
     * Screen names for -Dscreen; an unknown name fails with this list.
     */
    private val cards = mapOf(
        "accounts" to R.id.manageAccountsBtn, "worker" to R.id.workerCard, "dns" to R.id.dnsCard,
        "route" to R.id.routeCard, "kv" to R.id.kvCard, "pages" to R.id.pagesCard, "r2" to R.id.r2Card,
        "d1" to R.id.d1Card, "zerotrust" to R.id.zeroTrustCard, "backup" to R.id.backupCard,
        "log" to R.id.logCard, "about" to R.id.aboutCard,
    )

    @Test
    fun launch() = AppHarness().use { app ->
        val screen = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "home"
        app.launch()
        if (screen != "home") app.click(cards[screen] ?: error("Screens: home, ${cards.keys.joinToString()}"))
        // A card that starts an activity (the log window): the host starts it
        val started = shadowOf(app.activity).nextStartedActivity?.let { intent ->
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        }
        // A fixed wait, not a condition, for the screen's loads to finish before the picture is
        // taken.
        Thread.sleep(500)
        app.idle()
        val root = started?.window?.decorView ?: (app.view<View>(android.R.id.content)).rootView
        // With the 360dp by 800dp screen at xhdpi (2×), the bitmap is about 720 by 1600 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screenshots when it is missing.
        val png = File("target/screenshots/$screen.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        printTexts(root)
        println("screenshot: ${png.absolutePath}")
    }

    private fun printTexts(v: View) {
        // A view that is invisible or gone is skipped with all its children.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }
}
