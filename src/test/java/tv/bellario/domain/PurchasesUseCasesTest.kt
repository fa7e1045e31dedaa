/*
 * Checks that a validated store receipt credits tokens. A new user is signed up, the receipt call
 * must succeed, and the user details then report the pack's tokens.
 */
package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.utils.PurchaseType

/** B4: Amazon receipt validation, a domain call with no screen. Fixtures: stubs/backend/data/catalogue.json. */
@RunWith(RobolectricTestRunner::class)
class PurchasesUseCasesTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() = graph.close()

    @Test
    fun amazonReceiptCreditsTheTokenPack() = runBlocking {
        // The count of 25 passed here is the balance expected below.
        assertTrue(graph.receipts.validateReceiptAmazon("tokens_25", "amazon-receipt-1", 25, PurchaseType.TVOD.value, "customer-1").isSuccess)
        assertEquals(25, graph.userDetail().getOrThrow().data.tokenBalance)
    }
}
