/*
 * Confirms purchases by sending a single form field to one of two API calls and mapping the HTTP
 * response to a Result. Both methods build the form, await the call, and accept only a successful
 * response that carries a body; exceptions thrown by the call are not caught here.
 */
package tv.bellario.domain.purchase_event.model

import javax.inject.Inject

import okhttp3.FormBody

import tv.bellario.network.api.API
import tv.bellario.network.models.purchase.PurchaseEventResponse

class PurchaseEventRepositoryImpl @Inject constructor(
    private val api: API
): PurchaseEventRepository {
    override suspend fun confirmPurchaseEvent(streamId: Int): Result<PurchaseEventResponse> {

        // The id is sent as its decimal string, so 42 becomes the field stream_id=42.
        val body = FormBody.Builder()
            .add("stream_id", streamId.toString())
            .build()

        val response = api.confirmPurchaseEvent(body)

        return if(response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getSubscriptionOptions Failed"))
        }

    }

    override suspend fun confirmVod(eventHash: String): Result<PurchaseEventResponse> {

        // The hash is sent as given in the event_hash field, with no checks on its content.
        val body = FormBody.Builder()
            .add("event_hash", eventHash)
            .build()

        val response = api.confirmPurchaseVod(body)

        return if(response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getSubscriptionOptions Failed"))
        }

    }


}
