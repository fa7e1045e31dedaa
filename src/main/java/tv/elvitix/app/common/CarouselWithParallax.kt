/*
 * Shows a horizontally paged carousel of category items, where each card's poster slides against
 * the page scroll for a parallax look and a title and date sit below it. ExploreSection owns the
 * pager state. For each page it works out a float offset from the current page and its scroll
 * fraction, then passes it to ExploreItemComponent, which turns it into the image's horizontal
 * alignment bias. Card clicks go straight to the caller's itemClick lambda. The two text helpers
 * style the caption lines.
 */
package tv.elvitix.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.ItemSnapshotList
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import tv.bellario.network.models.vod_categories_item.VodCategoryItem
import tv.bellario.utils.R

@Composable
fun ExploreSection(list: ItemSnapshotList<VodCategoryItem>?, itemClick: (item: VodCategoryItem) -> Unit) {
    // The page count comes from the snapshot size, so a null list gives zero pages and the pager
    // draws nothing.
    val pagerState = rememberPagerState {
        list?.size ?: 0
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(16.dp),
        ) { page ->
            val offset = pagerState.currentPage - page + pagerState.currentPageOffsetFraction
            // The offset computed above is current page minus this page plus the scroll fraction:
            // with current page 2, fraction 0.25 and page 3 it is 2 - 3 + 0.25 = -0.75. A null
            // entry in the snapshot leaves that page empty.
            list?.get(page)?.let { item ->
                ExploreItemComponent(item = item, offset, itemClick = itemClick)
            }
        }
    }

}

@Composable
fun ExploreItemComponent(
    item: VodCategoryItem,
    pageOffset: Float,
    modifier: Modifier = Modifier,
    itemClick: (item: VodCategoryItem) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .clickable {
                    // Only the card is clickable, so taps on the caption below do nothing.
                    itemClick(item)
                },
            elevation = CardDefaults.cardElevation(
                defaultElevation = 16.dp,
            ),
            shape = RoundedCornerShape(30.dp)
        ) {
            BoxWithConstraints {
                // Crop scaling makes the image overflow its box, which gives the bias room to
                // shift it. A bias of -1 shows the start edge, 0 the centre and 1 the end edge.
                // The disk cache key is built from the item hash, so items with the same hash
                // share one cached file.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.poster)
                        .crossfade(true)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey("item_${item.hash}")
                        .build(),
                    contentDescription = item.title,
                    modifier = modifier
                        .aspectRatio(1.3f, matchHeightConstraintsFirst = true),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    // Shifts the image horizontally with the pager offset for a parallax effect
                    alignment = BiasAlignment(
                        horizontalBias = pageOffset,
                        verticalBias = 0f
                    ),
                    contentScale = ContentScale.Crop
                )
                // This overlay uses the same 1.3 aspect ratio as the image. Its gradient is
                // transparent down to 500 px from the top and then shades toward translucent
                // black, so light captions stay readable over bright posters.
                Box(
                    modifier = Modifier
                        .aspectRatio(1.3f)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color(0xCC000000)
                                ),
                                startY = 500f
                            )
                        ),
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Falls back from title to name to an empty string, so an item with neither still gets
            // a caption block.
            HeadingTextComponent(value = item.title ?: item.name ?: "")
            // A missing event date shows as an empty line rather than failing.
            TextComponent(value = item.event_date?.human ?: "")
        }
    }
}

@Composable
fun HeadingTextComponent(
    value: String,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 18.sp,
    color: Color = MaterialTheme.colorScheme.onPrimary
) {
    // Setting both min and max lines to 2 gives every heading the same height, so captions line up
    // across pages.
    Text(
        text = value,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontWeight = FontWeight.Bold,
        maxLines = 2,
        minLines = 2
    )
}

@Composable
fun TextComponent(
    value: String,
    fontColor: Color = MaterialTheme.colorScheme.primary,
    textSize: TextUnit = 16.sp,
    modifier: Modifier = Modifier,
) {
    // Light weight with the theme's primary colour by default sets the secondary line apart from
    // the bold heading.
    Text(
        text = value,
        modifier = modifier,
        color = fontColor,
        fontSize = textSize,
        fontWeight = FontWeight.Light
    )
}
