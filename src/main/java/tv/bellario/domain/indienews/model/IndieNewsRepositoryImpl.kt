/*
 * Implements the repository by calling the API directly for the main post and for details, and by
 * handing paging to the injected data source. Both direct calls give Result.success only for a
 * successful response that has a body. Anything else becomes a failure holding an
 * IllegalStateException.
 */
package tv.bellario.domain.indienews.model

import androidx.paging.PagingData
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import tv.bellario.domain.indienews.model.datasource.IndieNewsDataSource
import tv.bellario.network.api.API
import tv.bellario.network.models.news_post.MainNewsPost
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsDetails

class IndieNewsRepositoryImpl @Inject constructor(private val api: API, private val indieNewsDataSource: IndieNewsDataSource) : IndieNewsRepository {
    override suspend fun getIndieNews(): Result<MainNewsPost> {
        val response = api.getNewsPost()
        // A successful status with an empty body still counts as failure, so the non-null
        // assertion below never sees null.
        return if (response.isSuccessful && response.body() != null){
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getNewsPost failed"))
        }
    }

    override fun fetchIndieNews(): Flow<PagingData<NewsData>> {
        return indieNewsDataSource.fetchIndieNews()
    }

    override suspend fun getNewsDetails(slug: String): Result<NewsDetails> {
        val response = api.getNewsDetails(slug = slug)
        return if (response.isSuccessful && response.body() != null){
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getNewsPost failed"))
        }
    }
}
