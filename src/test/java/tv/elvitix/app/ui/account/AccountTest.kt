/*
 * Drives My Account, reached from Main's drawer. It checks what the screen shows for a token buyer
 * and for a subscriber, the Manage Account link with a valid and an expired session, and logout
 * with its confirmation. Purchases are set up on the backend with AppHost.post before the screen
 * opens. The TokenManager on the test application is read and overwritten directly to inspect or
 * spoil the session.
 */
package tv.elvitix.app.ui.account

import android.content.Intent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.bellario.network.session.TokenManager
import tv.bellario.utils.Global
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.auth.LoginActivity
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.main.mainScreen
import tv.elvitix.app.ui.main.openDrawer
import tv.elvitix.app.ui.main.title
import tv.elvitix.app.ui.splash.SplashActivity

/** A3-A5: the drawer footer's My Account screen, Manage Account and Logout. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val backend = AppHost.startBackend()
    /**
     * Built on the test application, so tests can read and overwrite the stored session token from
     * outside the screens.
     */
    private val tokens = TokenManager(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = backend.stop()

    /**
     * Opens the drawer, taps My Account and waits for the given text. Callers therefore pass a
     * text that appears only once the account data has loaded.
     */
    private fun accountScreen(shows: String): MainActivity {
        val main = mainScreen()
        main.openDrawer()
        AppHost.click("My Account")
        AppHost.waitUntil { shows in AppHost.texts(main) }
        return main
    }

    @Test
    fun myAccountShowsTheUserTheirTokensAndNoSubscription() {
        val token = AppHost.signedIn(backend)
        // A tvod receipt for tokens_10 with number_of_tokens 10 should leave a balance of 10 on
        // screen. No svod receipt means no subscription, so the screen shows Subscribe Now and no
        // Manage Account.
        AppHost.post(backend, "api/v1/confirm-ott-receipt", token, "type", "tvod", "product_id", "tokens_10", "purchase_token", "receipt-1", "number_of_tokens", "10")
        val main = accountScreen("viewer@example.com")
        val texts = AppHost.texts(main)
        assertEquals("MY ACCOUNT", main.title())
        assertTrue(texts.containsAll(listOf("Viewer", "Your token balance", "10", "Subscribe Now")))
        assertFalse("Manage Account" in texts)
    }

    @Test
    fun aSubscriberSeesTheEndDateAndManageAccountOpensTheMagicLink() {
        val token = AppHost.signedIn(backend)
        // An svod receipt makes the viewer a subscriber, and the server's ends_at is kept to check
        // the end date the screen shows.
        val ends = AppHost.post(backend, "api/v1/confirm-ott-receipt", token, "type", "svod", "product_id", "monthly_plan", "purchase_token", "receipt-1")
            .getString("ends_at")
        val main = accountScreen("Active subscription until")
        // Only the first four characters of ends_at are compared, together with a bullet in the
        // same text, so the on-screen date format may differ from the server's.
        assertTrue(AppHost.texts(main).any { ends.take(4) in it && "•" in it })
        assertFalse("Subscribe Now" in AppHost.texts(main))

        AppHost.click("Manage Account")
        AppHost.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The link is fetched with a plain HTTP client outside the app, to show that it signs the
        // browser in as the same viewer.
        val page = OkHttpClient().newCall(Request.Builder().url(link.dataString!!).build()).execute().use { it.body!!.string() }
        assertTrue(page, "Signed in as viewer@example.com" in page)

        // With a stored token the backend does not accept, Manage Account is expected to open the
        // fixed manage page instead of a magic link.
        tokens.saveToken("expired-session")
        AppHost.click("Manage Account")
        AppHost.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("https://streaming.example/subscription/manage", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun logoutAsksThenClearsTheSessionStopsPollingAndRestartsAtLogin() {
        AppHost.signedIn(backend)
        val main = accountScreen("Logout")
        AppHost.click("Logout")
        AppHost.waitUntil { "Are you sure you want to log out?" in AppHost.texts() }
        AppHost.click("No")
        AppHost.waitUntil { "Are you sure you want to log out?" !in AppHost.texts() }
        // Answering No must leave the token in place and start nothing.
        assertNotNull(tokens.getToken())
        assertNull(shadowOf(main).peekNextStartedActivity())

        AppHost.click("Logout")
        // Yes must clear the stored token, cancel the job held in Global and restart at Splash,
        // which then goes on to Login because no token is left.
        AppHost.click("Yes")
        val splash = AppHost.follow(main)
        assertTrue(splash is SplashActivity)
        assertTrue(main.isFinishing)
        assertNull(tokens.getToken())
        assertTrue(Global.job!!.isCancelled)
        assertTrue(AppHost.follow(splash) is LoginActivity)
    }
}
