/*
 * Starts the app from the launcher's Splash screen against the local backend, following and
 * printing each screen until one other than Splash appears, then prints that screen's texts.
 */
package tv.elvitix.app

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.elvitix.app.ui.splash.SplashActivity

/**
 * The README's start command (`mvn -B -q test -Pstart`): the app as a user starts it, from the
 * launcher, against the stubs/ backend. Prints each screen reached and the text it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = AppHost.startBackend()
        println("Backend replacement at ${backend.baseUrl()}")
        var screen: Activity = AppHost.start(SplashActivity::class.java)
        println("Screen: ${screen.javaClass.simpleName}")
        // Splash may hand over to another Splash, so follow is repeated until a screen of another
        // type is reached.
        while (screen is SplashActivity) {
            screen = AppHost.follow(screen)
            println("Screen: ${screen.javaClass.simpleName}")
        }
        // The landing screen fills in its content asynchronously, so printing waits until at least
        // one text is shown.
        AppHost.waitUntil { AppHost.texts(screen).isNotEmpty() }
        AppHost.texts(screen).forEach { println("  $it") }
        backend.stop()
    }
}
