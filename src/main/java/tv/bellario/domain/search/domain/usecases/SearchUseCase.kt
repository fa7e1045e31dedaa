/*
 * Passes a search query, optional date bounds and a promotion id unchanged to the search
 * repository and returns its Result.
 */
package tv.bellario.domain.search.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.search.model.SearchRepository

class SearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
) {
    suspend operator fun invoke(
        searchQuery: String?,
        dateStart: String?,
        dateEnd: String?,
        promotionId: Int,
    ) = searchRepository.getSearchData(
        searchQuery, dateStart, dateEnd, promotionId
    )
}
