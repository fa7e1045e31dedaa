/*
 * Exercises the date, duration, trial-period and email helpers and the billing connector under
 * Robolectric. The date tests change the default time zone, which is process-wide, and restore it
 * after each test so later tests aren't affected. The billing test connects with no store behind
 * it and pumps the main looper so queued callbacks run. Errors must arrive through onBillingError,
 * and any other listener callback fails the test.
 */
package tv.bellario.utils

import android.os.Looper
import com.bellario.inapppurchases.BillingConnector
import com.bellario.inapppurchases.BillingEventListener
import com.bellario.inapppurchases.enums.ErrorType
import com.bellario.inapppurchases.enums.ProductType
import com.bellario.inapppurchases.models.BillingResponse
import com.bellario.inapppurchases.models.ProductInfo
import com.bellario.inapppurchases.models.PurchaseInfo
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Captured when the test instance is built, before any test changes it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun serverTimesAreReadAsUtcAndShownInTheDeviceZone() {
        // New York's summer offset is four hours behind UTC, so 20:00 UTC reads as 16:00 local.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        assertEquals("2024-05-18 16:00:00", Utils.convertToLocalTime("2024-05-18 20:00:00"))
        assertEquals(1716062400000L, "2024-05-18 20:00:00".dateToMilliseconds())
        // The millisecond and second results name the same instant, and the second parser needs
        // the zone suffix.
        assertEquals(1716062400L, Utils.convertDateTimeToTimestamp("2024-05-18 20:00:00 +0000 UTC"))
        // Without that suffix it returns -1 instead of throwing.
        assertEquals(-1L, Utils.convertDateTimeToTimestamp("2024-05-18 20:00:00"))
        assertEquals("Sat May 18, 2024 • 8:00 PM", Utils.formatToCustomString("2024-05-18 20:00:00", isCard = true))
        assertEquals("May 18, 2024", Utils.formatToCustomString("2024-05-18 20:00:00", showTime = false))
        // Null input gives an empty string.
        assertEquals("", Utils.convertToLocalTime(null))
        // Seven-digit fractions (the VOD dates) count whole seconds from the UTC time.
        assertEquals("Saturday, May 18th, 2024", "2024-05-19T02:00:00.0000000Z".toFormattedDateWithTimeUTC())
        // The fraction is dropped, not rounded, so .9999999 still matches the whole-second
        // millisecond value asserted above.
        assertEquals(1716062400000L, "2024-05-18T20:00:00.9999999Z".dateToMillisecondsUTC())
        // The local form ends with the default zone's abbreviation.
        assertEquals("May 18, 2024 4:00PM EDT", "2024-05-18T20:00:00.0000000Z".convertDateFormatToLocal())
    }

    @Test
    fun textRules() {
        assertEquals("May 21st, 2024", "2024-05-21 10:00:00".toFormattedDate())
        assertEquals("May 12th, 2024", "2024-05-12 10:00:00".toFormattedDate())
        // Input that doesn't parse comes back unchanged.
        assertEquals("not a date", "not a date".toFormattedDate())
        assertEquals("1h 2m 5s", Utils.secondsToHMS(3725))
        assertEquals("0s", Utils.secondsToHMS(0))
        // Zero yields "0s" and negative input yields INVALID.
        assertEquals("INVALID", Utils.secondsToHMS(-1))
        // Trial periods use ISO-8601 duration codes, and the unit word is made plural when the
        // count is above one.
        assertEquals("1 week free trial", Utils.getFreeTrialMessage("P1W"))
        assertEquals("3 days free trial", Utils.getFreeTrialMessage("P3D"))
        assertEquals("1 month free trial", Utils.getFreeTrialMessage("P1M"))
        // Subdomains, hyphens and mixed case pass, but a domain with no dot fails.
        assertTrue("Fan-1@Mail.Streaming-2.example".isValidEmail() && !"fan@example".isValidEmail())
    }

    @Test
    fun billingReportsTheStoreUnavailableAndBuysNothing() {
        val errors = mutableListOf<BillingResponse>()
        val bought = mutableListOf<PurchaseInfo>()
        // The consumable ids are set before connect. Auto-acknowledge and auto-consume are on, yet
        // neither callback may fire.
        val connector = BillingConnector(RuntimeEnvironment.getApplication(), "").setConsumableIds(listOf("tokens_10"))
            .autoAcknowledge().autoConsume().connect()
        connector.setBillingEventListener(object : BillingEventListener {
            // These callbacks throw IllegalStateException, so any of them firing breaks the test.
            override fun onProductsFetched(productDetails: List<ProductInfo>) = error("no store, no products")
            override fun onPurchasedProductsFetched(productType: ProductType, purchases: List<PurchaseInfo>) = error("no store")
            override fun onProductsPurchased(purchases: List<PurchaseInfo>) { bought += purchases }
            override fun onPurchaseAcknowledged(purchase: PurchaseInfo) = error("nothing to acknowledge")
            override fun onPurchaseConsumed(purchase: PurchaseInfo) = error("nothing to consume")
            override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) { errors += response }
        })
        // Runs the queued connection result on the main thread so the error reaches the listener.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ErrorType.BILLING_UNAVAILABLE, errors.first().errorType)

        // A purchase needs a real Activity, so one is built and set up through Robolectric.
        connector.purchase(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), "tokens_10")
        shadowOf(Looper.getMainLooper()).idle()
        // The attempt reports CLIENT_NOT_READY and buys nothing.
        assertEquals(ErrorType.CLIENT_NOT_READY, errors.last().errorType)
        assertTrue(bought.isEmpty())
        // release ends the connector before the next test.
        connector.release()
    }
}
