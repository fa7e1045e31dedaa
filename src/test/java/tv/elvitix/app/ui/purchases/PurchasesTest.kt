/*
 * Drives the subscription, token-purchase and pay-per-view screens against a backend of its own
 * for each test, while the billing store never answers by itself. storeLists fakes the store's
 * product list by building ProductDetails from product()'s JSON and handing them straight to the
 * screen's billing listener. confirmTokens acts as a completed purchase by validating a receipt
 * through the view model. purchaseScreen leads from the main screen through a live stream's
 * details to the purchase screen and returns both screens, so a purchase result can be carried
 * back by hand.
 */
package tv.elvitix.app.ui.purchases

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.bellario.inapppurchases.BillingConnector
import com.bellario.inapppurchases.BillingEventListener
import com.bellario.inapppurchases.models.ProductInfo
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tv.bellario.utils.PurchaseType
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel
import tv.bellario.utils.viewmodels.UserDetailViewModel
import tv.elvitix.app.AppHost
import tv.elvitix.app.R
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.splash.SplashActivity
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivity
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.StartFromEnum
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew
import tv.elvitix.app.utils.Global

/** B1-B3: subscription plans, buying tokens and pay-per-view with tokens; the store answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest {
    private val backend = AppHost.startBackend()

    @After
    fun tearDown() = backend.stop()

    /** What the store would list: this test's own products, handed to the screen's billing listener. */
    private fun storeLists(screen: Activity, vararg products: String) {
        // billingConnector and listener are private fields read by reflection; renaming either in
        // the app or the billing library breaks this helper.
        val connector = screen.javaClass.getDeclaredField("billingConnector").apply { isAccessible = true }.get(screen)
        val listener = BillingConnector::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(connector) as BillingEventListener
        // The ProductDetails constructor that takes the product's JSON string is opened by
        // reflection and given product()'s output.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        // Calls the listener the way the store would after a product query, so the screen pairs
        // these products with the backend's plans or packs.
        listener.onProductsFetched(products.map { ProductInfo(constructor.newInstance(it)) })
        AppHost.waitUntil { true }
    }

    private fun product(id: String, type: String, price: String): String {
        // Every product gets one monthly USD pricing phase of 1,000,000 micros and only
        // formattedPrice varies, so the tests can check the shown price text but not the amount.
        val phase = JSONObject().put("formattedPrice", price).put("priceAmountMicros", 1_000_000L)
            .put("priceCurrencyCode", "USD").put("billingPeriod", "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0)
        val json = JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id).put("description", "")
        // A subscription carries its phase inside a single base-plan offer; a one-time product
        // carries it as oneTimePurchaseOfferDetails.
        return if (type == "subs") json.put("subscriptionOfferDetails", org.json.JSONArray().put(JSONObject().put("basePlanId", "base")
            .put("offerIdToken", "offer-$id").put("offerTags", org.json.JSONArray()).put("pricingPhases", org.json.JSONArray().put(phase)))).toString()
        else json.put("oneTimePurchaseOfferDetails", phase).toString()
    }

    private fun purchaseScreen(slug: String, channel: Int): Pair<UpcomingStreamsDetailsActivityNew, PurchaseActivity> {
        AppHost.signedIn(backend)
        val main = AppHost.start(MainActivity::class.java)
        // Waits until the main screen has filled Global.tokenOptions, which the token-pack
        // assertions later read.
        AppHost.waitUntil { Global.tokenOptions != null }
        // Opens the details of the live stream named by slug on the given channel; the purchase
        // button appears there once the stream is known to need buying.
        UpcomingStreamsDetailsActivityNew.launchActivity(main, slug, StartFromEnum.LIVE, false, channel)
        val details = AppHost.follow(main) as UpcomingStreamsDetailsActivityNew
        AppHost.waitUntil { details.findViewById<View>(R.id.btnPurchase).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.btnPurchase).performClick()
        return details to AppHost.follow(details) as PurchaseActivity
    }

    /**
     * Acts as a finished purchase of sku with receipt gp-sku, passing the token count along.
     * Api.confirmReceipt refuses a receipt it has already redeemed, so each sku can be confirmed
     * only once per backend.
     */
    private fun confirmTokens(screen: PurchaseActivity, sku: String, tokens: Int) =
        ViewModelProvider(screen)[ReceiptValidationViewModel::class.java].validateReceipt(sku, "gp-$sku", tokens, PurchaseType.TVOD.value)

    @Test
    fun subscriptionPlansMergeWithTheStoreAndAConfirmedReceiptRestartsAtSplash() {
        AppHost.signedIn(backend)
        // Global can keep options from an earlier test in the same process. Cleared, the screen
        // opened directly has none and must show its error toast.
        Global.subscriptionOption = null
        AppHost.start(SubscriptionActivity::class.java)
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "There is some error please try again." }
        // Clears the old toast so the next wait only matches a toast from the screen opened
        // through the drawer.
        ShadowToast.reset()

        val main = AppHost.start(MainActivity::class.java)
        AppHost.waitUntil { Global.subscriptionOption != null }
        // Drawer position 11 opens the subscription screen once the main screen holds the options.
        main.findViewById<MaterialDrawerSliderView>(R.id.slider).setSelectionAtPosition(11)
        val screen = AppHost.follow(main) as SubscriptionActivity
        // Until the store lists a product, this screen also shows the error toast.
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "There is some error please try again." }

        // The yearly plan is listed first; both plans must still appear, priced with the store's
        // text.
        storeLists(screen, product("yearly_plan", "subs", "$79.99"), product("monthly_plan", "subs", "$8.99"))
        val plans = screen.findViewById<RecyclerView>(R.id.subscriptionPlanRecyclerView)
        AppHost.waitUntil { plans.childCount == 2 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvError).visibility)
        assertTrue(AppHost.texts(screen).map { it.trim() }.containsAll(listOf("$8.99", "$79.99")))
        assertEquals("Monthly", screen.findViewById<TextView>(R.id.pointTitle).text.toString())
        assertEquals("Cancel any time", screen.findViewById<TextView>(R.id.point5).text.toString())

        // Validates monthly_plan as a subscription. The id has no year in it, so
        // Api.confirmReceipt sets the end 30 days ahead. A confirmed subscription sends the app
        // back to splash and finishes this screen.
        ViewModelProvider(screen)[ReceiptValidationViewModel::class.java].validateReceipt("monthly_plan", "gp-sub-1", purchaseType = PurchaseType.SVOD.value)
        assertTrue(AppHost.follow(screen) is SplashActivity)
        assertTrue(screen.isFinishing)
        assertEquals("Congratulations! Your subscription is now active.", ShadowToast.getTextOfLatestToast())
        // A fresh user-detail request; Api.userDetails adds the Subscriber role while a
        // subscription runs.
        val user = ViewModelProvider(screen)[UserDetailViewModel::class.java].apply { getUserDetail() }.userDetail
        AppHost.waitUntil { user.value != null }
        assertTrue("Subscriber" in user.value!!.data.user_roles)
    }

    @Test
    fun tokenPacksMatchTheStoreAndAConfirmedReceiptRaisesTheBalance() {
        val (_, screen) = purchaseScreen("granite-rumble-prelims-live", 2)
        AppHost.waitUntil { screen.findViewById<View>(R.id.layoutNoTokens).visibility == View.VISIBLE }
        // The stream costs 15 tokens and the user has too few, so the no-tokens layout names the
        // price.
        assertEquals("You need 15 Tokens to purchase this PPV.", screen.findViewById<TextView>(R.id.noTokenTextDescription).text.toString())

        screen.findViewById<View>(R.id.getTokenButton).performClick()
        // Before the store has answered, the token dialog shows its no-products state.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.noTokensAvailable).visibility)
        // Three store products, of which other matches no backend pack.
        storeLists(screen, product("tokens_25", "inapp", "$9.49"), product("tokens_10", "inapp", "$3.99"), product("other", "inapp", "$1.00"))
        screen.findViewById<View>(R.id.getTokenButton).performClick()
        val packs = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.planRecyclerView)
        // Only the two store products that match backend packs become rows.
        AppHost.waitUntil { packs.childCount == 2 }
        // The packs keep the Global.tokenOptions order, tokens_10 before tokens_25, although the
        // store listed tokens_25 first; the price shown comes from the store's formattedPrice.
        assertEquals(listOf("tokens_10", "tokens_25"), Global.tokenOptions!!.data.filter { it.currency == "" }.map { it.sku })
        assertEquals("$3.99", Global.tokenOptions!!.data.first { it.sku == "tokens_10" }.price)

        confirmTokens(screen, "tokens_25", 25)
        // The balance label must reach 25 once the 25-token pack is confirmed.
        AppHost.waitUntil { screen.findViewById<TextView>(R.id.tokens).text.toString() == "25" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutEnoughTokens).visibility)
    }

    @Test
    fun payPerViewWithEnoughTokensUnlocksTheStreamOnItsDetails() {
        val (details, screen) = purchaseScreen("granite-rumble-prelims-live", 2)
        // Confirms 25 tokens first so the balance covers the 15-token price.
        confirmTokens(screen, "tokens_25", 25)
        AppHost.waitUntil { screen.findViewById<View>(R.id.layoutEnoughTokens).visibility == View.VISIBLE }

        // Buying takes the price off the balance on the backend and finishes the purchase screen
        // with a result.
        screen.findViewById<View>(R.id.btnPurchase).performClick()
        AppHost.waitUntil { screen.isFinishing }
        // Robolectric does not deliver an activity result to the caller by itself. The result the
        // purchase screen set is therefore handed to the details screen here, matched by the
        // intent that started the purchase screen.
        shadowOf(details).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Once the stream is bought, the details screen swaps the purchase button for play and
        // shows the thank-you toast.
        AppHost.waitUntil { details.findViewById<View>(R.id.btnPlay).visibility == View.VISIBLE }
        assertEquals(View.GONE, details.findViewById<View>(R.id.btnPurchase).visibility)
        assertEquals(details.getString(tv.bellario.utils.R.string.thank_you_you_have_successfully_purchased_access_to_this_event), ShadowToast.getTextOfLatestToast())
    }
}
