/*
 * Declares the suspending search contract, where the query and both date bounds may be null but
 * the promotion id may not.
 */
package tv.bellario.domain.search.model

import tv.bellario.network.models.search.MainSearchData

interface SearchRepository {
    suspend fun getSearchData(
        searchQuery: String?,
        dateStart: String?,
        dateEnd: String?,
        promotionId: Int,
    ): Result<MainSearchData>
}
