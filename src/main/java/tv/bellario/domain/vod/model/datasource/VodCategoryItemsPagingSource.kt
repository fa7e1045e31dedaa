/*
 * Serves category items to Paging one 1-based page at a time, runs each request on the injected
 * dispatcher, and turns HTTP failures and exceptions into LoadResult.Error.
 */
package tv.bellario.domain.vod.model.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import tv.bellario.network.api.API
import tv.bellario.network.models.vod_categories_item.VodCategoriesItemMain
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

class VodCategoryItemsPagingSource(
    private val api: API,
    private val dispatcher: CoroutineDispatcher,
    private val endpointUrl: String
) : PagingSource<Int, VodCategoryItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VodCategoryItem> =
        withContext(dispatcher) {
            try {
                // The first load has no key, so it starts at page 1.
                val page = params.key ?: 1
                // Keeps only the path after the last "v1/", so a URL ending in v1/vod/cat/7 gives
                // vod/cat/7; a URL without "v1/" is passed whole.
                val endpoint = endpointUrl.substringAfterLast("v1/")
                val response: Response<VodCategoriesItemMain> =
                    api.getVodCategoriesItems(
                        endpoint,
                        page
                    )

                // An error status is a retryable error; a missing body becomes an empty page, which
                // also ends paging.
                if (!response.isSuccessful) return@withContext LoadResult.Error(HttpException(response))
                val data = response.body()?.data.orEmpty()

                // For page 3 with items, prevKey is 2 and nextKey is 4; page 1 has no previous
                // page.
                LoadResult.Page(
                    data = data,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (data.isNotEmpty()) page + 1 else null
                )

            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

    /**
     * Returning null makes a refresh restart from page 1, not near the current position.
     */
    override fun getRefreshKey(state: PagingState<Int, VodCategoryItem>): Int? {
        return null
    }
}
