/*
 * Declares the news data operations: a one-shot fetch of the main post, a paged flow of news
 * items, and a details lookup by slug, with both suspending calls reporting failure through
 * Result.
 */
package tv.bellario.domain.indienews.model

import androidx.paging.PagingData
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.news_post.MainNewsPost
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsDetails

interface IndieNewsRepository {

    suspend fun getIndieNews() : Result<MainNewsPost>
    fun fetchIndieNews() : Flow<PagingData<NewsData>>

    suspend fun getNewsDetails(slug:String):Result<NewsDetails>
}
