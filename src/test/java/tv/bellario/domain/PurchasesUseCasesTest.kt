package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.utils.PurchaseType

/** Account, plans, token packs, receipts and pay-per-view. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class PurchasesUseCasesTest {
    private val graph = DomainGraph()
    private lateinit var email: String

    @Before
    fun signUp() = runBlocking { email = graph.newUser() }

    @After
    fun tearDown() = graph.close()

    @Test
    fun userDetailAndOptions() = runBlocking {
        val user = graph.userDetail().getOrThrow().data
        assertEquals(email, user.email)
        assertEquals(0, user.tokenBalance)
        assertNull(user.subscription)
        assertEquals(listOf("monthly_plan", "yearly_plan"), graph.options().getOrThrow().plans.map { it.id })
        assertTrue(graph.options().getOrThrow().plans.all { it.points.size == 5 })
        assertEquals(listOf(10, 25, 60), graph.options.getTokenOptions().getOrThrow().data.map { it.tokens })
    }

    @Test
    fun tokenReceiptRaisesTheBalanceOnce() = runBlocking {
        assertTrue(graph.receipts("tokens_10", "google-token-1", 10, PurchaseType.TVOD.value).isSuccess)
        assertEquals(10, graph.userDetail().getOrThrow().data.tokenBalance)
        assertTrue(graph.receipts("tokens_10", "google-token-1", 10, PurchaseType.TVOD.value).isFailure)
        assertTrue(graph.receipts("tokens_10", "google-token-2", 25, PurchaseType.TVOD.value).isFailure)
        assertTrue(graph.receipts.validateReceiptAmazon("tokens_25", "amazon-receipt-1", 25, PurchaseType.TVOD.value, "customer-1").isSuccess)
        assertEquals(35, graph.userDetail().getOrThrow().data.tokenBalance)
    }

    @Test
    fun subscriptionReceiptMakesTheUserASubscriber() = runBlocking {
        assertFalse(graph.vodDetail("a1f3c9e2").getOrThrow().canStream)
        assertTrue(graph.receipts("monthly_plan", "google-sub-1", 0, PurchaseType.SVOD.value).isSuccess)
        val user = graph.userDetail().getOrThrow().data
        assertTrue("Subscriber" in user.user_roles)
        assertTrue(user.subscription!!.ends_at!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertTrue(graph.vodDetail("a1f3c9e2").getOrThrow().canStream)
        assertTrue(graph.receipts("no_such_plan", "google-sub-2", 0, PurchaseType.SVOD.value).isFailure)
    }

    @Test
    fun payPerViewSpendsTokensOnlyWhenThereAreEnough() = runBlocking {
        assertTrue(graph.payPerView.confirmVod("a3e5f871").isFailure)
        graph.receipts("tokens_25", "google-token-3", 25, PurchaseType.TVOD.value).getOrThrow()

        val vod = graph.payPerView.confirmVod("a3e5f871").getOrThrow()
        assertEquals(15, vod.tokenBalance)
        assertTrue(graph.vodDetail("a3e5f871").getOrThrow().canStream)
        assertTrue(graph.payPerView.confirmVod("a3e5f871").isFailure)

        val stream = graph.payPerView(202).getOrThrow()
        assertEquals(0, stream.tokenBalance)
        assertTrue(graph.liveEvent("granite-rumble-prelims-live").getOrThrow().canStream)
        assertTrue(graph.payPerView.confirmVod("a2b7d410").isFailure)
    }
}
