/*
 * Plays VOD events in the details screen against a local backend on a controlled RxJava clock.
 * Field initializers run for each test in order: the backend starts, the TestScheduler replaces
 * the computation scheduler, and the viewer signs in, so every timer the app creates afterwards
 * runs on this clock. play resets the shared view session and presses Play; thirtySeconds moves
 * the clock one progress period, so the app reports its position and the tests can read the
 * backend's resume point or check the session rules.
 */
package tv.elvitix.app.ui.ondemand

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import tv.bellario.utils.Global
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew

/** V5: playing a VOD with its ticket and resume point, progress stored, session rules, fullscreen and picture-in-picture. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResultAtFinishShadow::class])
class VodPlayTest {
    private val backend = AppHost.startBackend()
    /** The clock of the app's 30-second progress timer. */
    private val clock = TestScheduler().also { t -> RxJavaPlugins.setComputationSchedulerHandler { t } }
    private val token = AppHost.signedIn(backend)

    @After
    fun tearDown() {
        AppHost.closeAll()
        // Restores the normal schedulers for later tests.
        RxJavaPlugins.reset()
        backend.stop()
    }

    /** Opens [hash]'s details and presses Play once the details are in. */
    private fun play(hash: String): VodDetailsActivityNew {
        Global.viewSession = "" // a fresh process
        val details = AppHost.start(VodDetailsActivityNew::class.java,
            Intent(RuntimeEnvironment.getApplication(), VodDetailsActivityNew::class.java).putExtra("hash", hash))
        // The Play button shows only once the details are in and the viewer may watch.
        AppHost.waitUntil { details.findViewById<View>(R.id.btnPlay).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.btnPlay).performClick()
        return details
    }

    /**
     * Null when no alert dialog has been shown.
     */
    private fun resumeDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    private fun thirtySeconds() = clock.advanceTimeBy(30, TimeUnit.SECONDS)

    /**
     * Reads the event's stored resume point from the backend.
     */
    private fun resumeOnServer(hash: String) = AppHost.get(backend, "api/v1/event/$hash", token).getLong("resume")

    @Test
    fun playingWithAResumePointAsksWhereToStartPlaysTheTicketedStreamAndStoresProgress() {
        OnDemandSteps.watched(backend, token, "b2d9e6f3", 1200)
        val details = play("b2d9e6f3")
        AppHost.waitUntil { resumeDialog()?.isShowing == true }
        // 1200 s of progress shows as 20 minutes on the negative button, which resumes.
        assertTrue(resumeDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).text.startsWith("Resume from 20m"))
        resumeDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // start from the beginning
        AppHost.waitUntil { details.exoPlayer != null }

        val player = details.exoPlayer!!
        val stream = player.currentMediaItem!!.localConfiguration!!.uri
        assertEquals("/media/vod/b2d9e6f3/index.m3u8", stream.path)
        // Both ticket parameters must be 32 characters long.
        assertTrue(stream.getQueryParameter("key")!!.length == 32 && stream.getQueryParameter("pass")!!.length == 32)
        // Starting from the beginning leaves the player at 0 ms.
        assertEquals(0L, player.currentPosition)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.playerView).visibility)
        // Progress reports need a view session, so the clock moves only after one exists.
        AppHost.waitUntil { Global.viewSession.isNotEmpty() }

        thirtySeconds() // the progress report: position 0 clears the resume point
        // The resume point drops from 1200 to 0 once that report lands.
        AppHost.waitUntil { resumeOnServer("b2d9e6f3") == 0L }

        val playerView = details.findViewById<View>(R.id.playerView)
        val page = details.findViewById<View>(R.id.imageAndVideoLayout)
        playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, details.requestedOrientation)
        // Fullscreen lifts the player out of the page layout and turns to landscape; the second
        // click puts it back in portrait.
        assertNotEquals(page, playerView.parent)
        playerView.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, details.requestedOrientation)
        assertEquals(page, playerView.parent)

        details.findViewById<View>(R.id.exo_pip).performClick()
        assertTrue(details.isInPictureInPictureMode)
    }

    @Test
    fun onlyAResumePointBringsTheDialogAndResumingSeeksToIt() {
        val free = play("a2b7d410")
        AppHost.waitUntil { free.exoPlayer != null }
        // A free event without stored progress brings no dialog and plays from 0.
        assertNull(resumeDialog())
        assertEquals(0L, free.exoPlayer!!.currentPosition)

        OnDemandSteps.watched(backend, token, "b2d9e6f3", 1200)
        val resumed = play("b2d9e6f3")
        AppHost.waitUntil { resumeDialog()?.isShowing == true }
        resumeDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.waitUntil { resumed.exoPlayer != null }
        // Resuming seeks to 1200 s, which the player reports as 1,200,000 ms.
        assertEquals(1_200_000L, resumed.exoPlayer!!.currentPosition)
    }

    @Test
    fun theServerRotatesAStaleSessionAndStopsPlayerOnceAnotherDeviceWatches() {
        val details = play("a2b7d410")
        AppHost.waitUntil { details.exoPlayer != null && Global.viewSession.isNotEmpty() }
        // After the next report the app must hold a new session, and playback goes on.
        Global.viewSession = "expired"
        thirtySeconds()
        AppHost.waitUntil { Global.viewSession != "expired" }
        assertTrue(details.exoPlayer != null)

        // Fetching a view session for the same viewer outside the app means the app's session is
        // no longer the current one, so the next report stops playback.
        AppHost.get(backend, "api/v1/ott/getviewsession", token) // the viewer starts watching elsewhere
        thirtySeconds()
        AppHost.waitUntil { details.exoPlayer == null }
        // With the player gone, the card image comes back and the player view hides.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.imageCardview).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.playerView).visibility)
    }
}
