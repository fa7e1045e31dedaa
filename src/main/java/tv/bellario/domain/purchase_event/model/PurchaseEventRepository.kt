/*
 * Declares two suspending purchase confirmations, one keyed by stream id and one by event hash,
 * each returning Result.
 */
package tv.bellario.domain.purchase_event.model

import tv.bellario.network.models.purchase.PurchaseEventResponse

interface PurchaseEventRepository {
    suspend fun confirmPurchaseEvent(streamId: Int): Result<PurchaseEventResponse>
    suspend fun confirmVod(event_hash: String): Result<PurchaseEventResponse>
}
