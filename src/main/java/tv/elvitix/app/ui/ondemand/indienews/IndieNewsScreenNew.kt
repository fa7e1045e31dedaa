/*
 * Shows a paged list of indie news posts from a Hilt-provided view model, with swipe-to-refresh.
 * On each recomposition it walks the loaded items to build an id, position and slug list. Every
 * card gets that list along with its post and index. While a refresh is loading, a blank
 * secondary-colored box replaces the list and the indicator spins.
 */
package tv.elvitix.app.ui.ondemand.indienews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import tv.elvitix.app.ui.ondemand.indienews.card.indieNews
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsIdSlug

@Composable
fun IndieNewsScreenNew() {
    val indieNewsViewModel: IndieNewsViewModelNew = hiltViewModel()
    // Collecting here ties the flow to this composition, so item count and load states recompose
    // the screen as pages arrive.
    val indieNewsPosts = indieNewsViewModel.indieNewsPagingDataFlow.collectAsLazyPagingItems()
    // Collect id/position/slug of every loaded post so an item can navigate between posts
    val idSlugList = ArrayList<NewsIdSlug>()
    for (i in 0 until indieNewsPosts.itemCount) {
        val indieNews = indieNewsPosts[i]
        if (indieNews != null) {
            // Null placeholders are skipped, so the stored position is the paged index, not the
            // index in idSlugList; if item 1 is null, item 2 is stored with position 2 at list
            // index 1.
            idSlugList.add(NewsIdSlug(indieNews.id, i, indieNews.slug))
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(indieNewsPosts.loadState.refresh == LoadState.Loading),
            onRefresh = { indieNewsPosts.refresh() },
        ) {
            if (indieNewsPosts.loadState.refresh is LoadState.Loading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.secondary),
                    contentAlignment = Alignment.Center,
                ) {}
            } else {
                LazyColumn(
                    modifier = Modifier.background(MaterialTheme.colorScheme.secondary),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(
                        count = indieNewsPosts.itemCount,
                        key = indieNewsPosts.itemKey { it.id },
                        contentType = indieNewsPosts.itemContentType(),
                    ) { position ->
                        indieNews(indieNewsPosts[position], position, idSlugList)
                    }
                }
            }
        }
    }
}

/**
 * Renders the full screen, including its hiltViewModel lookup.
 */
@Preview
@Composable
fun HomeScreenPreviewNew() {
    IndieNewsScreenNew()
}
