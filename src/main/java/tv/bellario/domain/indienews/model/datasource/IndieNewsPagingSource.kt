package tv.bellario.domain.indienews.model.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import tv.bellario.network.api.API
import tv.bellario.network.models.news_post.NewsData

class IndieNewsPagingSource(
    private val api: API,
    private val dispatcher: CoroutineDispatcher
): PagingSource<Int, NewsData>() {

    /**
     * Lets Paging load the same page key twice instead of failing on a repeated key.
     */
    override val keyReuseSupported: Boolean
        get() = true

    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, NewsData>): Int? {
        return null
    }

    /**
     * Example: page 3 gives prevKey 2 and nextKey 4; an empty or missing body of a successful answer
     * sets nextKey null and ends paging.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsData> {
        return withContext(dispatcher){
            try {
                val page = params.key ?: 1
                val response = api.getNewsPostWithPaging(page = page)
                // An error status is a retryable error, not an empty last page.
                if (!response.isSuccessful) return@withContext LoadResult.Error(HttpException(response))
                return@withContext LoadResult.Page(
                    data = response.body()?.data ?: listOf(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (response.body()?.data?.isNotEmpty() == true) page + 1 else null
                )
            } catch (exception: Exception) {
                // Thrown exceptions become an error state the UI can retry, not a crash.
                LoadResult.Error(exception)
            }
        }
    }


}
