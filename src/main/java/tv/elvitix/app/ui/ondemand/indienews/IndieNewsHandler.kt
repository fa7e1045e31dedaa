package tv.elvitix.app.ui.ondemand.indienews

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsDetails

/**
 * Interface defining state and event callbacks for a news screen.
 *
 * It provides access to the following:
 * - [state]: `StateFlow<NewsScreenState>` representing the current state of the news screen.
 * - [indieNewsDetails]: `StateFlow<NewsDetails?>` holding the details of a single news item, null until loaded.
 * - [indieNewsPagingDataFlow]: `Flow<PagingData<NewsData>>` emitting a paginated list of news items.
 * - [onNewsDetailsData]: Function requesting the details of a news item, identified by its slug.
 */
interface IndieNewsHandler {
    val state: StateFlow<NewsScreenState>
    /**
     * A StateFlow always holds a value, so collectors see some details even before any request.
     */
    val indieNewsDetails: StateFlow<NewsDetails?>
    val indieNewsPagingDataFlow: Flow<PagingData<NewsData>>
    /**
     * Returns nothing; the result is delivered through indieNewsDetails.
     */
    fun onNewsDetailsData(slug: String)
}
