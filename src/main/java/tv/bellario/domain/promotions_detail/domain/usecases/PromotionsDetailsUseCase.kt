/*
 * Exposes promotion-detail loading as a callable use case that passes the endpoint string
 * unchanged to the injected repository and returns its Result as is.
 */
package tv.bellario.domain.promotions_detail.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.promotions_detail.model.PromotionsDetailRepository
import tv.bellario.network.models.promotions_details.PromotionsDetails

class PromotionsDetailsUseCase @Inject constructor(
    private val promotionsRepository: PromotionsDetailRepository
) {
    suspend operator fun invoke(endPoint: String): Result<PromotionsDetails> {
        return promotionsRepository.getPromotionsDetail(endPoint)
    }
}
