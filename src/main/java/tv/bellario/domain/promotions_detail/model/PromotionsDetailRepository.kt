/*
 * Declares a suspending lookup of promotion details by a string key, wrapped in Result.
 */
package tv.bellario.domain.promotions_detail.model

import tv.bellario.network.models.promotions_details.PromotionsDetails

interface PromotionsDetailRepository {
    suspend fun getPromotionsDetail(s3identifier: String): Result<PromotionsDetails>
}
