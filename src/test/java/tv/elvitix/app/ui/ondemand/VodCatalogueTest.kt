/*
 * Checks the VOD catalogue reached from the drawer: the outer list of rows, the paging of one row,
 * the promotion and event cards, the resume bar drawn from stored progress, and the rows that
 * appear after a details screen closes. openVod waits for the news start page before it switches
 * the drawer, then waits for the first rows. Progress is recorded through OnDemandSteps.watched,
 * and the second test moves Main and the details screen through open and back so that Main resumes
 * as on a device.
 */
package tv.elvitix.app.ui.ondemand

import android.view.View
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.mainScreen
import tv.elvitix.app.R
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew

/** V1 and V2: the VOD catalogue's rows, their pages and cards, and the rows that reload once details close. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResultAtFinishShadow::class])
class VodCatalogueTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() {
        AppHost.closeAll()
        backend.stop()
    }

    private fun openVod(): MainActivity {
        val main = mainScreen()
        // The news feed's first post marks Main as ready for the drawer switch.
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(main) }
        // Position 2 is the entry whose screen shows the Featured row with its event count.
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(2)
        AppHost.waitUntil { AppHost.texts(main).containsAll(listOf("FEATURED", "6 EVENTS")) }
        return main
    }

    @Test
    fun rowsPageAndTheirCardsOpenPromotionsOrEventDetails() {
        val token = AppHost.signedIn(backend)
        OnDemandSteps.watched(backend, token, "b2d9e6f3", 1200) // 1200 s of 1500
        val main = openVod()
        // Featured holds 6 events, 4 a page: the last two come with the row's second page.
        OnDemandSteps.scrollTo(main, 5, which = 1)
        // which = 1 is the Featured row's own list, and index 5, the sixth event, exists only once
        // the second page has arrived, so the finals card appears after that.
        AppHost.waitUntil { "LAKESIDE OPEN 2024: FINALS" in AppHost.texts(main) }

        // Index 3 of the outer list brings the promotions row into view.
        OnDemandSteps.scrollTo(main, 3)
        AppHost.waitUntil { "7 PROMOTIONS" in AppHost.texts(main) }
        // The card is matched by both its name and its event count.
        AppHost.tap(main, "BLUE HARBOR BOXING", "2 EVENTS")
        val promotion = shadowOf(main).nextStartedActivity
        assertEquals(PromotionDetailsActivity::class.java.name, promotion.component!!.className)
        // The promotion screen receives the promotion's API path in this extra.
        assertEquals("api/v1/promotion/blue-harbor-boxing", promotion.getStringExtra("promotionItemJson"))

        OnDemandSteps.scrollTo(main, 4)
        AppHost.waitUntil { "CONTINUE WATCHING" in AppHost.texts(main) && OnDemandSteps.progressBars(main).isNotEmpty() }
        // 1200 of 1500 seconds gives 0.8, and distinct collapses repeated bars, so every bar shown
        // must read 0.8.
        assertEquals(listOf(0.8f), OnDemandSteps.progressBars(main).distinct())
        AppHost.tap(main, "HARBOR LIGHTS 7: FIGHTER INTERVIEWS")
        val details = AppHost.follow(main)
        assertTrue(details is VodDetailsActivityNew)
        // The details screen is keyed by the event's hash.
        assertEquals("b2d9e6f3", details.intent.getStringExtra("hash"))
        AppHost.waitUntil { "Harbor Lights 7: Fighter Interviews" in AppHost.texts(details) }
    }

    @Test
    fun watchlistAndContinueWatchingRowsReloadWhenDetailsClose() {
        val token = AppHost.signedIn(backend)
        val main = openVod()
        OnDemandSteps.scrollTo(main, 5)
        // A fresh viewer has neither row, even with the list scrolled to index 5.
        assertTrue("MY WATCHLIST" !in AppHost.texts(main) && "CONTINUE WATCHING" !in AppHost.texts(main))
        OnDemandSteps.scrollTo(main, 2)
        // The name and the date together pick out the card.
        AppHost.tap(main, "APEX FIGHT NIGHT 12: HIGHLIGHTS", "MAY 19, 2024")
        val (details, started) = OnDemandSteps.open(main)
        // The visible Play button marks the details as loaded and playable.
        AppHost.waitUntil { details.findViewById<View>(R.id.btnPlay).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.btnWatchlist).performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Added to your watchlist" }
        details.findViewById<View>(R.id.btnPlay).performClick()
        // Playback must be under way before the other device reports progress.
        AppHost.waitUntil { (details as VodDetailsActivityNew).exoPlayer != null }
        OnDemandSteps.watched(backend, token, "b2d9e6f3", 600) // meanwhile, on the TV

        // Back without a result, so the rows must reload on Main's return alone.
        OnDemandSteps.back(details, main, started)
        OnDemandSteps.scrollTo(main, 5)
        AppHost.waitUntil {
            // The scroll repeats inside the wait because the reloaded rows arrive later and may
            // lengthen the list.
            OnDemandSteps.scrollTo(main, 5)
            AppHost.texts(main).containsAll(listOf("CONTINUE WATCHING", "HARBOR LIGHTS 7: FIGHTER INTERVIEWS", "MY WATCHLIST", "APEX FIGHT NIGHT 12: HIGHLIGHTS"))
        }
    }
}
