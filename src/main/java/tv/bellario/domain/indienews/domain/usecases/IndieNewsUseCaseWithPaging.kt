/*
 * Exposes the repository's paged news stream: each call to invoke returns the flow from
 * fetchIndieNews without collecting or transforming it.
 */
package tv.bellario.domain.indienews.domain.usecases

import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import tv.bellario.domain.indienews.model.IndieNewsRepository
import tv.bellario.network.models.news_post.NewsData

class IndieNewsUseCaseWithPaging @Inject constructor(private val indieNewsRepository: IndieNewsRepository) {
    operator fun invoke() : Flow<PagingData<NewsData>> {
        return indieNewsRepository.fetchIndieNews()
    }
}
