/*
 * Groups two purchase confirmations, one by stream id and one by event hash, behind an injectable
 * class that forwards each to the repository unchanged.
 */
package tv.bellario.domain.purchase_event.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.purchase_event.model.PurchaseEventRepository
import tv.bellario.network.models.purchase.PurchaseEventResponse

class PurchaseEventUseCases @Inject constructor(
    private val purchaseEventRepository: PurchaseEventRepository
) {
    suspend operator fun invoke(streamId: Int): Result<PurchaseEventResponse>{
        return purchaseEventRepository.confirmPurchaseEvent(streamId)
    }

    /**
     * This one is called by name, while the stream confirmation is reached by invoking the object
     * directly.
     */
    suspend fun confirmVod(eventHash: String): Result<PurchaseEventResponse>{
        return purchaseEventRepository.confirmVod(eventHash)
    }
}
