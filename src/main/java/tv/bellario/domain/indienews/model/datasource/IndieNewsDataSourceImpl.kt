/*
 * Builds the paged news flow, passing the API and dispatcher into each paging source.
 */
package tv.bellario.domain.indienews.model.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.api.API
import tv.bellario.network.models.news_post.NewsData

private const val TAG = "IndieNewsDataSourceImpl"

class IndieNewsDataSourceImpl(
    private val api: API,
    private val dispatcher: CoroutineDispatcher
): IndieNewsDataSource {
    /**
     * A fresh source is made on each refresh, as an invalidated one cannot load again; pages hold
     * five items without placeholders.
     */
    override fun fetchIndieNews(
    ): Flow<PagingData<NewsData>> = Pager(
        config = PagingConfig(pageSize = 5, enablePlaceholders = false),
        pagingSourceFactory = { IndieNewsPagingSource(api, dispatcher) }
    ).flow
}
