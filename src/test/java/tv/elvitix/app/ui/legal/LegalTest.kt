/*
 * Opens Legal from Main's drawer and taps each card in turn, checking that each one sends a VIEW
 * intent for its own page.
 */
package tv.elvitix.app.ui.legal

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.mainScreen
import tv.elvitix.app.ui.main.openDrawer
import tv.elvitix.app.ui.main.title

/** A6: the drawer's Legal screen; each card opens its page in the browser. */
@RunWith(RobolectricTestRunner::class)
class LegalTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun eachCardOpensItsPage() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        main.openDrawer()
        AppHost.click("Legal")
        AppHost.waitUntil { "PRIVACY POLICY" in AppHost.texts(main) }
        assertEquals("LEGAL", main.title())
        for ((card, page) in listOf(
            "PRIVACY POLICY" to "https://streaming.example/privacy",
            "TERMS OF SERVICE" to "https://streaming.example/terms",
            "REQUEST ACCOUNT DELETION" to "https://streaming.example/request-account-deletion",
        )) {
            AppHost.click(card)
            // Each click's intent is consumed right after the click. If a card opened nothing,
            // reading the action of the missing intent would fail instead of reusing an earlier
            // card's intent.
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(page, opened.dataString)
        }
    }
}
