/*
 * Shows the on-demand video screen as a vertical list of categories, each drawn as a horizontal,
 * paged row of poster cards. NewNestedLazyColumn asks the view model for categories once, then
 * collects its list of category and paging-flow pairs, and each NewCategoryItem collects its own
 * flow into cards. The watchlist and continue-watching rows are found by slug on each
 * recomposition, so they can be refreshed on resume from the VodDetailsStatus flags or from the
 * details screen's result. Card clicks open promotion details or go to the activity's
 * launchVodDetails.
 */
package tv.elvitix.app.ui.ondemand.vod

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityResultContract
import tv.elvitix.app.ui.voddetails.VodDetailsStatus
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem
import tv.bellario.utils.R

@Composable
fun VodScreen(activity: MainActivity?) {
    NewNestedLazyColumn(activity)
}

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current lambdas when a new one is provided
    val eventHandler by rememberUpdatedState(onEvent)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // If `lifecycleOwner` changes, dispose previous observer and add the new one
    DisposableEffect(lifecycleOwner) {
        // The lifecycle is captured here so that onDispose removes the observer from the same
        // lifecycle it was added to, even after the owner changes.
        val lifecycle = lifecycleOwner.lifecycle
        // Create an observer that triggers the remembered callback
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler(owner, event)
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun NewNestedLazyColumn(activity: MainActivity?) {
    // The view model comes from hiltViewModel, so it outlives recompositions while these local
    // variables do not.
    val viewModel = hiltViewModel<VodCategoryViewModel>()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // Rows of the watch list and continue watching categories, refreshed on resume or after the details screen
    var watchListRowPosition = -1
    // These locals are rebuilt on every recomposition, and -1 and null mean the row was not found.
    // OnLifecycleEvent reads its handler through rememberUpdatedState, so on resume it sees the
    // values from the latest composition.
    var continueWatchingRowPosition = -1
    var watchListCategoryItem: tv.bellario.network.models.vod.Category? = null
    var continueWatchingCategoryItem: tv.bellario.network.models.vod.Category? = null
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Each flag is cleared before its refresh is requested, so one change on the
                // details screen leads to at most one reload when the screen resumes.
                if (VodDetailsStatus.videoPlayed == true) {
                    VodDetailsStatus.videoPlayed = false
                    viewModel.getContinueWatchingItems(continueWatchingCategoryItem, continueWatchingRowPosition)
                }
                if (VodDetailsStatus.watchListChangeState == true) {
                    VodDetailsStatus.watchListChangeState = false
                    viewModel.getWatchListItems(watchListCategoryItem, watchListRowPosition)
                }
            }
            else -> {}
        }
    }
    // The callback's result carries two flags. Each flag asks for a reload of its own row only,
    // with the category and index found by slug below.
    rememberLauncherForActivityResult(VodDetailsActivityResultContract()) {
        // handle result
        Timber.d("VodDetailsActivityResultContract result: $it")

        // Refresh needs a known category and a row index of 0 or more. A missing row gives -1 and is
        // skipped.
        if(it?.watchListRefresh == true && watchListCategoryItem != null && watchListRowPosition >= 0) {
            viewModel.getWatchListItems(watchListCategoryItem, watchListRowPosition)
        }

        if(it?.continueWatchingRefresh == true && continueWatchingCategoryItem != null && continueWatchingRowPosition >= 0) {
            viewModel.getContinueWatchingItems(continueWatchingCategoryItem, continueWatchingRowPosition)
        }
    }

    // The flow reference is remembered once, and collecting it as state recomposes this screen
    // whenever the category list changes.
    val vodCategoryItem = remember { viewModel.vodCategoryItem }
    val vodCategoryItems by vodCategoryItem.collectAsState()

    if(vodCategoryItems?.isNotEmpty() == true) {
        // indexOfFirst gives -1 when no row has the slug, and the elvis covers a null list. For
        // example, with slugs featured, watchlist, continue_watching, the positions are 1 and 2.
        watchListRowPosition = vodCategoryItems?.indexOfFirst{it?.first?.slug == "watchlist"} ?: -1
        continueWatchingRowPosition = vodCategoryItems?.indexOfFirst{it?.first?.slug == "continue_watching"} ?: -1
        // The Category is kept alongside its index because both refresh paths pass the pair to the
        // view model together.
        watchListCategoryItem = vodCategoryItems?.firstOrNull{it?.first?.slug == "watchlist"}?.first
        continueWatchingCategoryItem = vodCategoryItems?.firstOrNull{it?.first?.slug == "continue_watching"}?.first
        Timber.d("RowPosition: watchListRowPosition: $watchListRowPosition. continueWatchingRowPosition: $continueWatchingRowPosition")

        val pair = vodCategoryItems?.getOrNull(3)

        Handler(Looper.getMainLooper()).postDelayed({
        }, 15000)
    }
    // Keying on Unit loads the categories once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getVodCategory()
    }
    val listState = rememberLazyListState()

    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.secondary)) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Row keys are slugs turned into strings, and LazyColumn needs unique keys, so two
            // categories with the same slug, or two with a null slug (both "null"), would make the
            // list throw.
            items(vodCategoryItems ?: emptyList(), key = { it.first.slug.toString() }) { (category, vodCategoryItemFlow) ->
                NewCategoryItem(category, vodCategoryItemFlow) { item ->
                    activity?.launchVodDetails(context, item)
                }
            }
        }
        // The spinner box is drawn after the list inside the same Box, so it sits centred over the
        // rows while the state reports loading.
        if (state?.loading == true) Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun NewCategoryItem(category: Category, vodCategoryItemFlow: Flow<PagingData<VodCategoryItem>>, onCardItemClick: (VodCategoryItem) -> Unit) {
    // Each row collects its own paging flow, so rows load and page on their own as they scroll.
    val items: LazyPagingItems<VodCategoryItem> = vodCategoryItemFlow.collectAsLazyPagingItems()

    val listState = rememberLazyListState()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A category with no loaded items draws neither header nor row, leaving only an empty
        // Column in the list.
        if (items.itemCount > 0) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 7.dp, top = 5.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null total_items becomes an empty string, so the badge shows only the label,
                // such as " VIDEOS".
                RowHeader(category.name, (category.total_items ?: "").toString(), category.item_label)
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), state = listState) {
                items(count = items.itemCount, key = items.itemKey(), contentType = items.itemContentType()) { idx ->
                    val item = items[idx]
                    // A null entry means paging has not loaded that slot yet, so a blank card
                    // holds its place until the item arrives.
                    if (item != null) {
                        VodItemCard(item, category, onCardItemClick)
                    } else {
                        VodItemBlankCard()
                    }
                }
            }
        }
    }
}

@Composable
fun RowHeader(name: String, totalItems: String, itemType: String) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 7.dp, top = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the name take the space the badge leaves, so a long name is cut with an
        // ellipsis and does not push the badge out.
        Text(
            text = name.uppercase(),
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = (totalItems + " " + itemType).uppercase(),
            color = MaterialTheme.colorScheme.onPrimary,
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                )
                .padding(horizontal = 8.dp, vertical = 3.dp),
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun VodItemCard(item: VodCategoryItem, category: Category, onCardItemClick: (VodCategoryItem) -> Unit) {
    val context = LocalContext.current
    // Both sizes are 16:9, since 208/117 and 272/153 are both about 1.78, so featured posters are
    // larger but keep the same shape.
    var imageWidth = 208.dp
    var imageHeight = 117.dp
    if(category.slug == "featured") {
        imageWidth = 272.dp
        imageHeight = 153.dp
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable {
                // Promotion cards skip the shared click handler and open promotion details
                // directly. When endpoint_url is null, the click does nothing.
                if (category.item_label == "Promotions") {
                    item.endpoint_url?.let {
                        PromotionDetailsActivity.launchActivity(context, it, item.name ?: "")
                    }
                } else onCardItemClick(item)
            },
        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
        elevation = 8.dp
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(contentAlignment = Alignment.TopStart) {
                // Network and memory caching are on and disk caching is off, so a poster dropped
                // from memory is fetched again from the network.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.poster)
                        .crossfade(true)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey("item_" + item.hash)
                        .build(),
                    contentDescription = item.title,
                    modifier = Modifier
                        .width(imageWidth)
                        .height(imageHeight)
                        .clip(RoundedCornerShape(5.dp))
                        .padding(4.dp),
                    placeholder = painterResource(R.drawable.placeholder)
                )
                // The bar appears only when some playback position is stored, since a null resume
                // counts as 0.
                if ((item.resume ?: 0) > 0) {
                    // Progress is resume divided by length, clamped to 0 to 1. For example, resume
                    // 30 and length 120 give 0.25, and a resume past the length fills the bar.
                    val progress = (item.resume?.toFloat()?.div(item.length)?.times(1f) ?: 0f).coerceIn(0f, 1f)
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .width(imageWidth)
                            .height(4.dp)
                            .padding(horizontal = 7.dp)
                            .align(Alignment.BottomCenter)
                            .clip(RoundedCornerShape(16.dp)),
                        color = MaterialTheme.colorScheme.surface,
                        backgroundColor = Color.Gray
                    )
                }
            }
            // The title is preferred, then the name, then an empty string, so the text slot always
            // exists and keeps the card heights even.
            Text(
                text = item.title?.uppercase() ?: item.name?.uppercase() ?: "",
                modifier = Modifier
                    .width(imageWidth)
                    .padding(start = 7.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // A non-empty promotion name wins. Otherwise the line counts events, so total_events
            // 12 shows "12 EVENTS".
            Text(
                text = (if (item.promotion?.name?.isNotEmpty() == true) item.promotion?.name else "${item.total_events} Events")?.uppercase().toString(),
                modifier = Modifier
                    .width(imageWidth)
                    .padding(start = 7.dp, top = 1.dp, end = 5.dp, bottom = 5.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // The date line is left out entirely when the formatted date is missing or empty, so
            // those cards are one line shorter.
            if (item.event_date?.dateFormatted?.isNotEmpty() == true) Text(
                text = (item.event_date?.dateFormatted?.uppercase() ?: ""),
                modifier = Modifier
                    .width(imageWidth)
                    .padding(start = 7.dp, top = 1.dp, end = 5.dp, bottom = 5.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun VodItemBlankCard() {
    // Stands in for a paging slot that has not loaded yet. It has no content and is shown in gray.
    Card(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = Color.DarkGray,
        elevation = 8.dp
    ) {
    }
}

@Preview
@Composable
fun VodScreenPreview() {
    // With a null activity, the click handler's safe call does nothing, so card clicks in the
    // preview open no details screen.
    VodScreen(null)
}
