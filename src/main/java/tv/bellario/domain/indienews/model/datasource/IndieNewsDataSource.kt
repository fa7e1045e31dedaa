/*
 * Declares the single source of the paged news flow that the repository delegates to.
 */
package tv.bellario.domain.indienews.model.datasource

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.news_post.NewsData

interface IndieNewsDataSource {

    fun fetchIndieNews() : Flow<PagingData<NewsData>>

}
