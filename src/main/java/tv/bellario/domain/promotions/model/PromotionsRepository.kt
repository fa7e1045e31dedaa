/*
 * Defines how promotions are loaded: featured lists by sort order, lists by letter range and
 * autocomplete matches, each wrapped in a Result.
 */
package tv.bellario.domain.promotions.model

import tv.bellario.domain.promotions.FilterType
import tv.bellario.domain.promotions.SortType
import tv.bellario.network.models.promotions.AutoCompletePromotionMain
import tv.bellario.network.models.promotions.MainPromotions

interface PromotionsRepository {
    suspend fun getAllPromotions(sort: SortType): Result<MainPromotions>
    /**
     * In the implementation, FilterType.DEFAULT selects the unfiltered list.
     */
    suspend fun getMobilePromotions(filter: FilterType): Result<MainPromotions>
    suspend fun getAutoCompletePromotions(query: String): Result<AutoCompletePromotionMain>

}
