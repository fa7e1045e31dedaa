/*
 * Implements PromotionsRepository on the API client. Each method makes one API call and turns the
 * HTTP response into a Result. A response counts as success only if it is successful and has a
 * non-null body. Otherwise the method returns a failure holding an IllegalStateException.
 * Exceptions thrown by the API call itself are not caught, so they reach the caller.
 */
package tv.bellario.domain.promotions.model

import javax.inject.Inject
import tv.bellario.domain.promotions.FilterType
import tv.bellario.domain.promotions.SortType
import tv.bellario.network.api.API
import tv.bellario.network.models.promotions.AutoCompletePromotionMain
import tv.bellario.network.models.promotions.MainPromotions

class PromotionsRepositoryImpl @Inject constructor(
    private val api: API
) : PromotionsRepository {

    override suspend fun getAllPromotions(sort: SortType): Result<MainPromotions> {
        // featured is always true here, and sort is the SortType constant's name in lower case.
        val mainPromotions = api.getPromotionsSorted(featured = true, sort = sort.name.lowercase())
        return if (mainPromotions.isSuccessful && mainPromotions.body() != null) {
            Result.success(mainPromotions.body()!!)
        } else {
            Result.failure(IllegalStateException("getAllPromotions failed"))
        }
    }

    override suspend fun getMobilePromotions(filter: FilterType): Result<MainPromotions> {
        // Other filters send their range text, so FilterType.GK sends "G-K".
        val mainPromotions = if (filter != FilterType.DEFAULT) {
            api.getPromotionsFiltered(filter.toString())
        } else api.getPromotions()
        return if (mainPromotions.isSuccessful && mainPromotions.body() != null) {
            Result.success(mainPromotions.body()!!)
        } else {
            Result.failure(IllegalStateException("getAllPromotions failed"))
        }
    }

    override suspend fun getAutoCompletePromotions(query: String): Result<AutoCompletePromotionMain> {
        val autoPromotions = api.getAutoCompletePromotions(query)
        return if (autoPromotions.isSuccessful && autoPromotions.body() != null) {
            Result.success(autoPromotions.body()!!)
        } else {
            Result.failure(IllegalStateException("getAllPromotions failed"))
        }

    }


}
