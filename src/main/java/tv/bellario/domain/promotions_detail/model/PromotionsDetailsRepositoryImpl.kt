/*
 * Fetches promotion details through the API for the given endpoint and turns the HTTP response
 * into a Result.
 */
package tv.bellario.domain.promotions_detail.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.promotions_details.PromotionsDetails

class PromotionsDetailsRepositoryImpl @Inject constructor(
    private val api: API
): PromotionsDetailRepository {
    override suspend fun getPromotionsDetail(endPoint: String): Result<PromotionsDetails> {

        val response = api.getPromotionDetail(endPoint)

        // A successful status with no body still counts as failure, so success always holds a
        // non-null value; exceptions from the call itself pass through uncaught.
        return if(response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getPromotionsDetail failed"))
        }
    }
}
