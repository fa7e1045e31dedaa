/*
 * Checks the launcher's routing from Splash. With no stored token, following Splash leads to
 * Login. Once AppHost.signedIn has stored a token, it leads to Main on the news section. Each test
 * gets a new backend from the field initializer, which keeps the two cases apart.
 */
package tv.elvitix.app

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.elvitix.app.ui.auth.LoginActivity
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.splash.SplashActivity

/** S1: the launcher's Splash checks the stored token and opens Login or Main. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun withoutATokenSplashOpensLogin() {
        val screen = AppHost.follow(AppHost.start(SplashActivity::class.java))
        assertTrue(screen is LoginActivity)
        AppHost.waitUntil { "Let's Sign You In" in AppHost.texts(screen) }
    }

    @Test
    fun withAnIssuedTokenSplashOpensMainWithTheNews() {
        // Signs in against this test's backend, so Splash finds a token that the backend issued.
        AppHost.signedIn(backend)

        val screen = AppHost.follow(AppHost.start(SplashActivity::class.java)) as MainActivity
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(screen) }
        val drawer = screen.findViewById<MaterialDrawerSliderView>(R.id.slider)
        // At least ten drawer items and the news title in the action bar show that Main opened on
        // the news section, not merely that it started.
        assertTrue(drawer.itemAdapter.adapterItemCount >= 10)
        assertEquals(screen.getString(R.string.indee_news), screen.findViewById<android.widget.TextView>(R.id.tvActionBar).text.toString())
    }
}
