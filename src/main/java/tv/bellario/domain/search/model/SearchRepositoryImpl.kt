/*
 * Runs a search through the API, logs the query with whether the call succeeded, and wraps the
 * body in a Result, failing on an unsuccessful or empty response.
 */
package tv.bellario.domain.search.model

import javax.inject.Inject
import timber.log.Timber
import tv.bellario.network.api.API
import tv.bellario.network.models.search.MainSearchData

class SearchRepositoryImpl @Inject constructor(
    private val api: API,
) : SearchRepository {

    override suspend fun getSearchData(
        searchQuery: String?,
        dateStart: String?,
        dateEnd: String?,
        promotionId: Int,
    ): Result<MainSearchData> {
        val searchResultData = api.search(
            searchQuery, dateStart, dateEnd, promotionId
        )
        // The logged flag is the HTTP success only, so a successful response with a null body
        // still logs true yet becomes a failure below.
        Timber.d("API result for: $searchQuery newSearch: ${searchResultData.isSuccessful}")
        return if (searchResultData.isSuccessful && searchResultData.body() != null) {
            Result.success(searchResultData.body()!!)
        } else {
            Result.failure(
                IllegalStateException("getSearchData Failed")
            )
        }
    }
}
