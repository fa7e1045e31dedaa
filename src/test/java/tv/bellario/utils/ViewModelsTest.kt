/*
 * Drives two view models over the DomainGraph use cases and reads their LiveData with await, which
 * pumps the main looper. Confirming a purchase against the stub ends on the error LiveData. The
 * same receipt is validated twice: the first call is answered on the result LiveData and the
 * second on the error LiveData.
 */
package tv.bellario.utils

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.domain.DomainGraph
import tv.bellario.domain.await
import tv.bellario.utils.viewmodels.PurchaseEventViewModel
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel

/** The shared view models' error branches that no screen reaches here (the store answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val graph = DomainGraph()

    @Before
    fun signUp() = runBlocking { graph.newUser(); Unit }

    @After
    fun tearDown() = graph.close()

    @Test
    fun receiptAndPayPerViewReportTheirErrors() {
        val payPerView = PurchaseEventViewModel(graph.payPerView)
        // Only the message posted to eventPurchaseOnError is checked.
        payPerView.confirmPurchaseVOD("a3e5f871")
        assertEquals("There is some error, Please try again later!", payPerView.eventPurchaseOnError.await())

        // A restored purchase is sent with no token count, as AccountFragment and PurchaseActivity send it.
        val receipts = ReceiptValidationViewModel(graph.receipts)
        // This first call must produce a value on the result LiveData.
        receipts.validateReceipt("tokens_25", "google-token-9", 0, PurchaseType.TVOD.value)
        assertNotNull(receipts.receiptValidationLiveData.await())
        // The same purchase token sent a second time comes back as the failure message.
        receipts.validateReceipt("tokens_25", "google-token-9", 0, PurchaseType.TVOD.value)
        assertEquals("validateReceipt Failed", receipts.errorLiveData.await())
    }
}
