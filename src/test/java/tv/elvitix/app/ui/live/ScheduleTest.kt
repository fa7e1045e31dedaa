/*
 * Drives the schedule screen against a local backend: a signed-in viewer opens Main and picks
 * drawer position 3, and the test checks the type filter, narrows the list to premieres and back,
 * then opens one stream's details. Each test gets its own backend from the field initializer, and
 * tearDown stops it.
 */
package tv.elvitix.app.ui.live

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew

/** L1: the upcoming schedule, its stream-type filter, and a stream opening its details. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun scheduleFiltersByTypeAndOpensAStream() {
        AppHost.signedIn(backend)
        val main = AppHost.start(MainActivity::class.java)
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(3)
        // The replay's title marks that the schedule has loaded, so the filter labels are read
        // only after it appears.
        AppHost.waitUntil { "Harbor Lights 7 Replay" in AppHost.texts(main) }
        val texts = AppHost.texts(main)
        // Show All must come before the type labels in screen order.
        assertTrue(texts.indexOf("Show All") < texts.indexOf("Satellite"))

        AppHost.click("Premiere")
        // The replay disappearing confirms the filter took effect before the test checks that a
        // premiere remains.
        AppHost.waitUntil { "Harbor Lights 7 Replay" !in AppHost.texts(main) }
        assertTrue("Lakeside Open Mat Premiere" in AppHost.texts(main))
        AppHost.click("Show All")
        AppHost.waitUntil { "Harbor Lights 7 Replay" in AppHost.texts(main) }

        AppHost.click("Lakeside Open Mat Premiere")
        val details = AppHost.follow(main)
        assertTrue(details is UpcomingStreamsDetailsActivityNew)
        // The details screen is keyed by the stream's slug extra, not by its title.
        assertEquals("lakeside-open-mat", details.intent.getStringExtra(UpcomingStreamsDetailsActivityNew.argSlug))
        // The details screen shows the title in capitals.
        AppHost.waitUntil { "LAKESIDE OPEN MAT PREMIERE" in AppHost.texts(details) }
        assertFalse(details.isFinishing)
    }
}
