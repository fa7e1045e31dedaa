/*
 * Checks Main's navigation drawer: each item's destination and toolbar title, the items that hand
 * off to other screens or the browser, the live-dependent Watch Live choice, the item list for
 * subscribers, and the back key's path to the exit prompt. The top-level helpers are also used by
 * other test packages: mainScreen goes through Splash as a real start does, and openDrawer and
 * title read Main's views by id. Each test signs in on its own backend, drives Main through pick,
 * and waits for asynchronous loads before it asserts.
 */
package tv.elvitix.app.ui.main

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.bellario.utils.Global
import tv.bellario.utils.LiveState
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.search.SearchActivityNew
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity

/** The signed-in start: Splash opens Main. */
internal fun mainScreen(): MainActivity = AppHost.follow(AppHost.start(SplashActivity::class.java)) as MainActivity

/** Opens the drawer as its hamburger does (without the slide, which needs drawn frames). */
internal fun MainActivity.openDrawer() {
    // The false argument skips the animation; the wait still holds the test until the slider
    // reports itself shown.
    findViewById<DrawerLayout>(R.id.root).openDrawer(findViewById<View>(R.id.slider), false)
    AppHost.waitUntil { findViewById<View>(R.id.slider).isShown }
}

internal fun MainActivity.title() = findViewById<TextView>(R.id.tvActionBar).text.toString()

/** A7: the drawer's items, search icon and back key (on a phone tall enough to show every item). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DrawerTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    /** Taps [item] in the drawer, which then slides shut (here at once: the slide needs drawn frames). */
    private fun MainActivity.pick(item: String) {
        openDrawer()
        AppHost.click(item)
        findViewById<DrawerLayout>(R.id.root).closeDrawer(findViewById<View>(R.id.slider), false)
    }

    @Test
    fun eachItemOpensItsScreenAndTitle() {
        AppHost.signedIn(backend)
        // With neither stream live, Watch Live goes to the schedule here instead of the chooser
        // that the second test expects.
        backend.setLive("apex-fight-night-13-live", false)
        backend.setLive("granite-rumble-prelims-live", false)
        val main = mainScreen()
        // The picks begin only after the app's shared live state reports not live.
        AppHost.waitUntil { LiveState.liveStreamWithList?.is_live == false }
        fun opens(item: String, destination: Int, title: String) {
            main.pick(item)
            // Both the destination and the title must match: Watch Live and Upcoming Streams share
            // a destination but differ in capitals, and On Demand and Indie News share the
            // on-demand fragment with different titles.
            AppHost.waitUntil { main.navController.currentDestination?.id == destination && main.title() == title }
        }
        opens("On Demand", R.id.onDemandFragment, "Video On Demand")
        opens("Watch Live", R.id.upcomingStreamsFragment, "Upcoming Streams")
        opens("Watchlist", R.id.watchlistFragment, "WATCHLIST")
        opens("Upcoming Streams", R.id.upcomingStreamsFragment, "UPCOMING STREAMS")
        opens("Promotions", R.id.promotionsFragment, "PROMOTIONS")
        opens("Legal", R.id.legalFragment, "LEGAL")
        opens("My Account", R.id.accountFragment, "MY ACCOUNT")
        opens("Indie News", R.id.onDemandFragment, "Indie News")

        // pick returns Unit, so let only orders the read after the tap; nextStartedActivity
        // consumes the intent, so each call sees only its own item's intent.
        fun starts(item: String): Intent = main.pick(item).let { shadowOf(main).nextStartedActivity }
        assertEquals("https://shop.example/", starts("Shop").dataString)
        assertEquals("https://site.example/support", starts("Support").dataString)
        // Items that leave the app keep the title set by the last in-app item.
        assertEquals("Indie News", main.title())
        assertEquals(SubscriptionActivity::class.java.name, starts("Subscribe").component!!.className)
        // The search icon is outside the drawer, so it is clicked directly.
        main.findViewById<View>(R.id.searchIcon).performClick()
        assertEquals(SearchActivityNew::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun whileAStreamIsLiveWatchLiveOpensTheChooser() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        AppHost.waitUntil { main.findViewById<View>(R.id.tvIsLive).isShown }
        main.pick("Watch Live")
        assertEquals(LiveStreamChooseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscribersHaveNoSubscribeItemAndKeepTheRestAfterResuming() {
        val token = AppHost.signedIn(backend)
        // Confirming a monthly subscription receipt before Main starts makes this viewer a
        // subscriber.
        AppHost.post(backend, "api/v1/confirm-ott-receipt", token, "type", "svod", "product_id", "monthly_plan", "purchase_token", "receipt-1")
        val main = mainScreen()
        val slider = main.findViewById<MaterialDrawerSliderView>(R.id.slider)
        // Reads the names the drawer shows and skips entries without a name.
        fun items() = slider.itemAdapter.adapterItems.mapNotNull { (it as? Nameable)?.name?.getText(main) }
        AppHost.waitUntil { "Subscribe" !in items() }
        // Pausing and resuming in place runs Main's resume path without recreating the activity.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        val resumed = System.currentTimeMillis()
        // Waits out 1.5 s of wall time after the resume, so any reload on resume has time to
        // change the list before the exact check.
        AppHost.waitUntil { System.currentTimeMillis() - resumed > 1500 }
        val items = listOf("Indie News", "On Demand", "Upcoming Streams", "Watch Live", "Watchlist", "Promotions", "Shop", "Legal", "Support")
        // The lists are compared whole and in order, so a returning Subscribe item or any missing
        // or moved item fails.
        assertEquals(items, items())
        main.pick("Support")
        assertEquals("https://site.example/support", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun backReturnsToTheNewsThenAsksBeforeLeavingAndLeavingStopsTheLivePolling() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        main.pick("Legal")
        AppHost.waitUntil { main.navController.currentDestination?.id == R.id.legalFragment }
        fun back() {
            // A full down and up pair, as a hardware key sends, reaches the activity's back
            // handling.
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            AppHost.waitUntil { true }
        }
        back()
        // The first back from Legal goes to the news start page instead of leaving, so no prompt
        // appears yet.
        AppHost.waitUntil { main.navController.currentDestination?.id == R.id.onDemandFragment && main.title() == "Indie News" }
        assertFalse("Are you sure you want to exit?" in AppHost.texts())
        back()
        AppHost.waitUntil { "Are you sure you want to exit?" in AppHost.texts() }
        AppHost.click("No")
        AppHost.waitUntil { "Are you sure you want to exit?" !in AppHost.texts() }
        // No only dismisses the prompt, and Main keeps running.
        assertFalse(main.isFinishing)
        back()
        AppHost.waitUntil { "Are you sure you want to exit?" in AppHost.texts() }
        AppHost.click("Exit")
        assertTrue(main.isFinishing)
        // Leaving cancels the shared job behind the live polling; Global.job must be set by then,
        // or the !! throws.
        assertTrue(Global.job!!.isCancelled)
    }
}
