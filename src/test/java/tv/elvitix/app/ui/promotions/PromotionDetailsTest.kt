/*
 * Drives the promotion details screen against a backend of its own for each test. The screen is
 * reached once through splash, the main drawer and the promotions grid, and once straight from an
 * intent. The categorized case checks the category rows, their order and counts, then that tapping
 * an event starts VOD details with its hash. The flat case checks the two-event grid, a tap on it,
 * and the error toast for an unknown promotion. Each test must call AppHost.signedIn before
 * starting a screen.
 */
package tv.elvitix.app.ui.promotions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew

/** P2: a promotion's events, as rows by category or as a flat grid; an event opens VOD details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PromotionDetailsTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own backend and tearDown
     * stops it; sign-ins and other backend state do not carry from one test to the next.
     */
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Checks the last activity that from started: it must be VodDetailsActivityNew, with the
     * event's hash in the hash extra.
     */
    private fun opensVodDetails(from: Activity, hash: String) {
        val intent = AppHost.started(from)
        assertEquals(VodDetailsActivityNew::class.java.name, intent.component!!.className)
        assertEquals(hash, intent.getStringExtra("hash"))
    }

    /** The screen as the grid and the other screens open it (PromotionDetailsActivity.launchActivity). */
    private fun details(s3identifier: String, title: String): Activity {
        // The promotionItemJson extra holds an endpoint path, not JSON: for blue-harbor-boxing it
        // is api/v1/promotion/blue-harbor-boxing, the same form Api.promotionItem gives as a
        // tile's endpoint_url.
        val intent = Intent(RuntimeEnvironment.getApplication(), PromotionDetailsActivity::class.java)
            .putExtra("promotionItemJson", "api/v1/promotion/$s3identifier").putExtra("titleText", title)
        return AppHost.start(PromotionDetailsActivity::class.java, intent)
    }

    @Test
    fun categorizedPromotionShowsRowsByWeightAndOpensAnEvent() {
        AppHost.signedIn(backend)
        val main = AppHost.follow(AppHost.start(SplashActivity::class.java))
        // Drawer position 7 switches the main screen to the promotions grid in place.
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(7)
        AppHost.waitUntil(60_000) { "GRANITE CITY WRESTLING" in AppHost.texts(main) }
        AppHost.tap(main, "GRANITE CITY WRESTLING")
        val screen = AppHost.follow(main)

        // A timeout here is swallowed so that the asserts below fail with the texts actually on
        // screen rather than with a bare wait.
        runCatching { AppHost.waitUntil(60_000) { "INSIDE GRANITE CITY" in AppHost.texts(screen) } }
        val texts = AppHost.texts(screen)
        assert("3 Events" in texts) { texts }
        // One row per category, lightest weight first, each event once (Inside Granite City is in two rows).
        val rows = listOf("FULL EVENTS", "HIGHLIGHTS", "INTERVIEWS", "DOCUMENTARIES")
        assertEquals(rows, texts.filter { it in rows })
        // The pattern is case-sensitive, so it skips the header's mixed-case 3 Events and matches
        // only the count on each row, one per row.
        assertEquals(List(4) { "1 EVENTS" }, texts.filter { it.matches(Regex("\\d+ EVENTS")) })
        // Three events give four tiles: the two Granite Rumble events once each and Inside Granite
        // City twice, in row order.
        assertEquals(listOf("GRANITE RUMBLE 2024", "GRANITE RUMBLE 2024: BEST MOMENTS", "INSIDE GRANITE CITY", "INSIDE GRANITE CITY"),
            texts.filter { it.startsWith("GRANITE RUMBLE") || it == "INSIDE GRANITE CITY" })
        // The flat grid stays hidden whenever category rows are shown.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.promotionChildRecyclerView).visibility)

        AppHost.tap(screen, "GRANITE RUMBLE 2024: BEST MOMENTS")
        opensVodDetails(screen, "c2f6d1a4")
    }

    @Test
    fun flatPromotionShowsAGridAndAnUnknownOneAnError() {
        AppHost.signedIn(backend)
        // Opened straight from an intent, the way the grid opens it in PromotionsTest, with no
        // drawer or grid in front.
        val screen = details("blue-harbor-boxing", "Blue Harbor Boxing")
        val grid = screen.findViewById<RecyclerView>(R.id.promotionChildRecyclerView)
        // Blue Harbor Boxing has two events, so two grid children mean the list has loaded.
        AppHost.waitUntil { grid.childCount == 2 }
        assertEquals("2 Events", screen.findViewById<android.widget.TextView>(R.id.eventCount).text.toString())
        assert(Screens.viewTexts(grid).containsAll(listOf("Harbor Lights 7: Fighter Interviews", "Harbor Lights 7")))
        // compose_view, the other layout, stays hidden here, just as the grid is hidden in the
        // categorized case.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.compose_view).visibility)
        grid.getChildAt(1).performClick()
        opensVodDetails(screen, "b1c4a2d9")

        // No promotion has this identifier, so Api.promotion answers 404; the screen must end on
        // an error toast with its progress bar hidden.
        val unknown = details("nobody", "Nobody")
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "There is some error, Please try again later!" }
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.progressBar).visibility)
    }
}
