/*
 * Forwards a slug to the injected repository's getNewsDetails and returns its Result of news
 * details unchanged, suspending while the repository loads.
 */
package tv.bellario.domain.indienews.domain.usecases

import javax.inject.Inject
import kotlin.Result
import tv.bellario.domain.indienews.model.IndieNewsRepository
import tv.bellario.network.models.news_post.NewsDetails

class IndieNewsDetailsUseCase @Inject constructor(private val indieNewsRepository: IndieNewsRepository) {
    suspend operator fun invoke(
        slug: String
    ): Result<NewsDetails> {
        return indieNewsRepository.getNewsDetails(slug)
    }
}
