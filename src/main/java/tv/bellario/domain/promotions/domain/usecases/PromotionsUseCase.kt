/*
 * Passes promotion requests straight to the injected PromotionsRepository and returns its Result
 * unchanged. Invoking the use case loads featured promotions in a sort order, getPromotions loads
 * them by letter range, and getAutoCompletePromotions loads matches for search text.
 */
package tv.bellario.domain.promotions.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.promotions.FilterType
import tv.bellario.domain.promotions.SortType
import tv.bellario.domain.promotions.model.PromotionsRepository
import tv.bellario.network.models.promotions.AutoCompletePromotionMain
import tv.bellario.network.models.promotions.MainPromotions

class PromotionsUseCase @Inject constructor(private val promotionsRepository: PromotionsRepository) {
    suspend operator fun invoke(sort: SortType): Result<MainPromotions> =
        promotionsRepository.getAllPromotions(sort)

    /**
     * FilterType.DEFAULT makes the repository call the unfiltered endpoint instead of the filtered
     * one.
     */
    suspend fun getPromotions(filter: FilterType): Result<MainPromotions> =
        promotionsRepository.getMobilePromotions(filter)


    suspend fun getAutoCompletePromotions(query: String): Result<AutoCompletePromotionMain> =
        promotionsRepository.getAutoCompletePromotions(query)


}
