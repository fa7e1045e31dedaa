/*
 * Checks the VOD details screen against the backend's entitlements: which of Play, Subscribe and
 * Purchase appear for free, subscription-only, purchase-only and mixed events, what each button
 * and the promotion link start, and how adding and removing a watchlist entry reloads the
 * watchlist screen. details opens the screen directly from an intent with a hash and waits for its
 * title; shown and note read the buttons and the entitlement text. Purchases and subscriptions are
 * made on the backend by posting receipts, and the watchlist test passes through Main and
 * OnDemandSteps' open and back.
 */
package tv.elvitix.app.ui.ondemand

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.mainScreen
import tv.elvitix.app.R
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivity
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew

/** V3 and V4: an event's details and buttons by entitlement, the watchlist from details and its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResultAtFinishShadow::class])
class VodDetailsTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() {
        AppHost.closeAll()
        backend.stop()
    }

    /**
     * Returns only after the title has text, so button visibility is read once the event has
     * loaded.
     */
    private fun details(hash: String): VodDetailsActivityNew =
        AppHost.start(VodDetailsActivityNew::class.java, Intent(RuntimeEnvironment.getApplication(), VodDetailsActivityNew::class.java).putExtra("hash", hash))
            .also { d -> AppHost.waitUntil { d.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() } }

    /**
     * Entry names come in the fixed order Play, Subscribe, Purchase, so the tests compare exact
     * lists; an event sold both ways gives [btnSubscribe, btnPurchase].
     */
    private fun VodDetailsActivityNew.shown() = listOf(R.id.btnPlay, R.id.btnSubscribe, R.id.btnPurchase)
        .filter { findViewById<View>(it).visibility == View.VISIBLE }.map { resources.getResourceEntryName(it) }

    private fun VodDetailsActivityNew.note() = findViewById<TextView>(R.id.tvSubscription).text.toString()

    @Test
    fun detailsShowTheEventWithSubscribePurchaseAndMoreByItsPromotion() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(main) }
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(2)
        AppHost.waitUntil { "GRANITE RUMBLE 2024" in AppHost.texts(main) }
        AppHost.tap(main, "GRANITE RUMBLE 2024", "JUN 1, 2024")
        val details = AppHost.follow(main) as VodDetailsActivityNew
        AppHost.waitUntil { "Granite Rumble 2024" in AppHost.texts(details) }
        AppHost.texts(details).let { texts ->
            assertTrue(texts.containsAll(listOf("The yearly thirty-wrestler Rumble, complete.", "Granite City Wrestling")))
            // The first argument prints every text on failure; the date line must start with the
            // long date and end with the 2:15:00 running time.
            assertTrue(texts.toString(), texts.any { it.startsWith("Saturday, June 1st, 2024") && it.endsWith(" • 2:15:00") })
        }
        assertEquals(listOf("btnSubscribe", "btnPurchase"), details.shown())
        // An event sold both ways shows the combined description.
        assertEquals(details.getString(R.string.svod_tvod_description), details.note())

        details.findViewById<View>(R.id.exploreMoreEvent).performClick()
        shadowOf(details).nextStartedActivity.let {
            assertEquals(PromotionDetailsActivity::class.java.name, it.component!!.className)
            // The link opens the event's promotion by its API path.
            assertEquals("api/v1/promotion/granite-city-wrestling", it.getStringExtra("promotionItemJson"))
        }
        details.findViewById<View>(R.id.btnSubscribe).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
        details.findViewById<View>(R.id.btnPurchase).performClick()
        // Purchase must be started for a result, while Subscribe is started plainly.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(details).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theButtonsFollowWhatTheViewerMayWatch() {
        val token = AppHost.signedIn(backend)
        // Each details call opens a new screen, and closeAll clears them all after the test.
        assertEquals(listOf("btnPlay"), details("a2b7d410").shown()) // free
        details("a1f3c9e2").let { assertEquals(listOf("btnSubscribe"), it.shown()); assertEquals(it.getString(R.string.svod_description), it.note()) }
        details("a3e5f871").let { assertEquals(listOf("btnPurchase"), it.shown()); assertEquals(it.getString(R.string.tvod_description), it.note()) }

        // Ten tokens bought through a receipt pay for the pay-per-view confirmation that follows.
        AppHost.post(backend, "api/v1/confirm-ott-receipt", token, "type", "tvod", "product_id", "tokens_10", "number_of_tokens", "10", "purchase_token", "t1")
        AppHost.post(backend, "api/v1/confirm-vod-ppv-purchase", token, "event_hash", "a3e5f871")
        // The bought event plays even though the viewer still has no subscription.
        assertEquals(listOf("btnPlay"), details("a3e5f871").shown()) // bought
        AppHost.post(backend, "api/v1/confirm-ott-receipt", token, "type", "svod", "product_id", "monthly_plan", "purchase_token", "s1")
        // After the subscription receipt, both events show only Play.
        listOf("a1f3c9e2", "c1a8b3e7").forEach { assertEquals(listOf("btnPlay"), details(it).shown()) } // subscriber
    }

    @Test
    fun watchlistAddedAndRemovedFromDetailsAndItsScreenReloads() {
        AppHost.signedIn(backend)
        val main = mainScreen()
        AppHost.waitUntil { "LINK YOUR TV WITH A CODE" in AppHost.texts(main) }
        val slider = main.findViewById<MaterialDrawerSliderView>(R.id.slider)
        slider.setSelectionAtPosition(2)
        AppHost.waitUntil { "GRANITE RUMBLE 2024" in AppHost.texts(main) }
        AppHost.tap(main, "GRANITE RUMBLE 2024", "JUN 1, 2024")
        val (details, started) = OnDemandSteps.open(main)
        AppHost.waitUntil { details.findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        details.findViewById<View>(R.id.btnWatchlist).performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Added to your watchlist" }
        // The button's tag becomes "1" once the event is on the watchlist; the reopened screen
        // waits for the same tag.
        assertEquals("1", details.findViewById<View>(R.id.btnWatchlist).tag)
        // Back without a result; the watchlist loads fresh when its screen is chosen below.
        OnDemandSteps.back(details, main, started)

        // Position 6 is the entry whose screen holds rvWatchList.
        slider.setSelectionAtPosition(6)
        // The ?. chain lets the wait run before the watchlist view exists.
        AppHost.waitUntil { main.findViewById<RecyclerView>(R.id.rvWatchList)?.adapter?.itemCount == 1 }
        AppHost.waitUntil { "Granite Rumble 2024" in AppHost.texts(main) }
        main.findViewById<RecyclerView>(R.id.rvWatchList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val (again, startedAgain) = OnDemandSteps.open(main)
        // Waiting for the tag makes sure the watchlist state has loaded, so the click removes the
        // entry instead of adding it.
        AppHost.waitUntil { again.findViewById<View>(R.id.btnWatchlist).tag == "1" }
        again.findViewById<View>(R.id.btnWatchlist).performClick()
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Removed from your watchlist" }
        // This time the result is delivered, and that makes the open watchlist screen reload and
        // find it empty.
        OnDemandSteps.back(again, main, startedAgain, forResult = true)
        AppHost.waitUntil { main.findViewById<View>(R.id.NoDataLayout).visibility == View.VISIBLE }
        // With no entries left, the list hides and the empty layout shows.
        assertEquals(View.GONE, main.findViewById<View>(R.id.rvWatchList).visibility)
    }
}
