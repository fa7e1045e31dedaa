/*
 * Tests the stream details screen, the live poller that Main keeps in Global.job, the live stream
 * chooser and the video player. The field initializer replaces the Rx computation scheduler with a
 * TestScheduler, so timers built on it move only when advance is called. tearDown resets the
 * plugins and stops the backend. onlyLive switches the backend's three known streams on or off,
 * and the poller, chooser and player then read that state.
 */
package tv.elvitix.app.ui.live

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import tv.bellario.utils.Global
import tv.bellario.utils.LiveState
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivity
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.StartFromEnum
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew
import tv.elvitix.app.ui.videoplayer.VideoPlayerActivity

/** L2-L5: stream details, the app-wide live poller, the live chooser and the video player. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private val backend = AppHost.startBackend()
    /**
     * The handler is installed while the instance is built, so every computation timer the app
     * creates during the test runs on this clock. The reset in tearDown keeps it from reaching
     * later tests.
     */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        backend.stop()
    }

    /**
     * Any of the three slugs not named is set not live, so calling onlyLive() with no arguments
     * turns all of them off.
     */
    private fun onlyLive(vararg slugs: String) {
        listOf("apex-fight-night-13-live", "granite-rumble-prelims-live", "harbor-lights-replay")
            .forEach { backend.setLive(it, it in slugs) }
    }

    private fun details(slug: String, from: StartFromEnum, channel: Int = 0): UpcomingStreamsDetailsActivityNew {
        val main = AppHost.start(MainActivity::class.java)
        UpcomingStreamsDetailsActivityNew.launchActivity(main, slug, from, false, channel)
        return AppHost.follow(main) as UpcomingStreamsDetailsActivityNew
    }

    /**
     * Fires every timer due within the given number of seconds, then passes through waitUntil once
     * so that work those timers queued gets a turn before the caller checks.
     */
    private fun advance(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        AppHost.waitUntil { true }
    }

    @Test
    fun upcomingDetailsCountDownAndOfferCalendarPurchaseSubscriptionAndPromotion() {
        AppHost.signedIn(backend)
        val main = AppHost.start(MainActivity::class.java)
        // lakeside-open-mat is opened as UPCOMING, so the countdown should be visible and Play
        // hidden.
        UpcomingStreamsDetailsActivityNew.launchActivity(main, "lakeside-open-mat", StartFromEnum.UPCOMING, false)
        UpcomingStreamsDetailsActivityNew.launchActivity(main, "harbor-lights-replay", StartFromEnum.LIVE, true, 3)
        AppHost.started(main) // the later launch is left; the first one opens and keeps its own start
        val screen = AppHost.follow(main) as UpcomingStreamsDetailsActivityNew
        // Waiting for the upper-cased title is how the test knows the details have loaded.
        AppHost.waitUntil { screen.findViewById<TextView>(R.id.tvTitle).text == "LAKESIDE OPEN MAT PREMIERE" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.timerProgramCountdown).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btnPlay).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnSubscribe).visibility)

        // Add to calendar hands the event over with an INSERT intent on the events URI, carrying
        // the title in its original case.
        screen.findViewById<View>(R.id.btnAddToCalendar).performClick()
        val calendar = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Lakeside Open Mat Premiere", calendar.getStringExtra(CalendarContract.Events.TITLE))

        screen.findViewById<View>(R.id.btnPurchase).performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.exploreMoreEvent).performClick()
        val promotion = shadowOf(screen).nextStartedActivity
        assertEquals(PromotionDetailsActivity::class.java.name, promotion.component!!.className)
        // The promotion screen receives the promotion's API path in the promotionItemJson extra.
        assertEquals("api/v1/promotion/lakeside-grappling", promotion.getStringExtra("promotionItemJson"))
    }

    @Test
    fun thePollerDrivesBannerAndLogoAndStopsWithTheApp() {
        AppHost.signedIn(backend)
        // Keeping the controller lets the test drive pause, resume, stop and destroy itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val banner = main.findViewById<TextView>(R.id.tvIsLive)
        // The backend's live state is left as it starts, so the poller shows the banner and the
        // on-air logo.
        AppHost.waitUntil { banner.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.live_stream_started), banner.text.toString())
        val logo = main.findViewById<ImageView>(R.id.menuHeaderLogo)
        assertEquals(tv.bellario.utils.R.drawable.logo_on_air, shadowOf(logo.drawable).createdFromResId)
        banner.performClick()
        assertEquals(LiveStreamChooseActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // After every stream is turned off, Main is paused and resumed. The banner must then hide,
        // Global.live must turn false and the logo must switch to off air.
        onlyLive()
        controller.pause().resume()
        AppHost.waitUntil { banner.visibility == View.GONE }
        assertFalse(Global.live)
        assertEquals(tv.bellario.utils.R.drawable.logo_off_air, shadowOf(logo.drawable).createdFromResId)
        // The same poller job survives the pause and resume and is cancelled only once Main is
        // stopped and destroyed.
        val poller = Global.job!!
        assertTrue(poller.isActive)
        controller.pause().stop().destroy()
        assertTrue(poller.isCancelled)
    }

    @Test
    fun chooserListsTheLiveStreamsAndPlaysAWatchableOneWithItsTicket() {
        AppHost.signedIn(backend)
        onlyLive("apex-fight-night-13-live", "granite-rumble-prelims-live", "harbor-lights-replay")
        val chooser = AppHost.start(LiveStreamChooseActivity::class.java)
        val list = chooser.findViewById<RecyclerView>(R.id.liveStreamsRecyclerView)
        // Rows appear asynchronously, so the test waits until the list has laid out one child per
        // live stream.
        AppHost.waitUntil { list.childCount == 3 }
        assertTrue(AppHost.texts(chooser).containsAll(listOf("Apex Fight Night 13", "Granite Rumble Prelims", "Harbor Lights 7 Replay")))

        // Row 1 is the prelims stream, which shows Purchase and neither Play nor the calendar
        // button.
        list.getChildAt(1).performClick()
        val ppv = AppHost.follow(chooser) as UpcomingStreamsDetailsActivityNew
        AppHost.waitUntil { ppv.findViewById<TextView>(R.id.tvTitle).text == "GRANITE RUMBLE PRELIMS" }
        assertEquals(View.GONE, ppv.findViewById<View>(R.id.btnPlay).visibility)
        assertEquals(View.VISIBLE, ppv.findViewById<View>(R.id.btnPurchase).visibility)
        assertEquals(View.GONE, ppv.findViewById<View>(R.id.btnAddToCalendar).visibility)

        // Row 2, the replay, is watchable, so Play appears and opens the player.
        list.getChildAt(2).performClick()
        val free = AppHost.follow(chooser) as UpcomingStreamsDetailsActivityNew
        AppHost.waitUntil { free.findViewById<View>(R.id.btnPlay).visibility == View.VISIBLE }
        free.findViewById<View>(R.id.btnPlay).performClick()
        val player = AppHost.follow(free) as VideoPlayerActivity
        // The path must name the slug under /live/3/, and the query must carry both key and pass.
        val url = Uri.parse(player.intent.getStringExtra(VideoPlayerActivity.VIDEO_URL))
        assertTrue(url.path!!.endsWith("/live/3/harbor-lights-replay/index.m3u8"))
        assertNotNull(url.getQueryParameter("key"))
        assertNotNull(url.getQueryParameter("pass"))
        assertEquals(203, player.intent.getIntExtra(VideoPlayerActivity.STREAM_ID, 0))

        // With nothing live, starting Main lets the poller record that the stream is no longer
        // live. The chooser must then close itself within 25 seconds of test time.
        onlyLive()
        AppHost.start(MainActivity::class.java)
        AppHost.waitUntil { LiveState.liveStreamWithList?.is_live == false }
        advance(25)
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun theOnlyLiveStreamPlaysAtOnceAndThePlayerStopsWhenTheServerSaysSo() {
        AppHost.signedIn(backend)
        onlyLive("harbor-lights-replay")
        val chooser = AppHost.start(LiveStreamChooseActivity::class.java)
        // With a single live stream, the chooser starts the player directly. That intent is
        // replayed through a controller so the test drives the player's lifecycle, and the chooser
        // is finished.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, AppHost.follow(chooser).intent.also { chooser.finish() })
        val player = controller.setup().get()
        assertEquals("Harbor Lights 7 Replay", player.findViewById<TextView>(R.id.videoTitle).text.toString())
        val view = player.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView)
        val first = view.player!!
        // The first playback error must show a toast starting with "Error:" and replace the player
        // instance. The wait checks once a second.
        AppHost.waitUntil(stepMillis = 1000) { ShadowToast.getTextOfLatestToast()?.startsWith("Error:") == true && view.player !== first }
        AppHost.waitUntil(60_000, stepMillis = 1000) { view.player?.playerError != null } // a few rebuilds, then the error stays
        val beforePause = view.player
        // A pause and resume must build a new player, even after the error has stayed.
        controller.pause().resume()
        assertNotSame(beforePause, view.player)

        // After viewSession is cleared, 30 seconds of test time must bring a new view session.
        Global.viewSession = ""
        advance(30)
        AppHost.waitUntil { Global.viewSession.isNotEmpty() }
        // While the stream is live, another 15 seconds leaves the player open. Once nothing is
        // live, the next 15 seconds must close it.
        advance(15)
        assertFalse(player.isFinishing)
        onlyLive()
        advance(15)
        AppHost.waitUntil { player.isFinishing }
    }

    @Test
    fun aStreamTheViewerMayNotWatchIsRefusedAndNothingLiveClosesTheChooser() {
        AppHost.signedIn(backend)
        onlyLive("granite-rumble-prelims-live")
        val refused = AppHost.start(LiveStreamChooseActivity::class.java)
        // The prelims stream needs a ticket, so the chooser shows an alert that names the 15-token
        // price, and the alert's positive button closes the chooser.
        AppHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(alert).message.contains("15 tokens"))
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { refused.isFinishing }

        // With nothing live, a new chooser finishes on its own and explains why in a toast.
        onlyLive()
        val empty = AppHost.start(LiveStreamChooseActivity::class.java)
        AppHost.waitUntil { empty.isFinishing }
        assertEquals("Currently no live stream available", ShadowToast.getTextOfLatestToast())
    }
}
