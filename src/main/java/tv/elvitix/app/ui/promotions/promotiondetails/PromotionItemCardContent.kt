/*
 * Draws one promotion event card as a column stacked from the top and aligned to the start edge.
 * The column holds a rounded poster loaded with Coil, a bold single-line uppercase title, and a
 * centered line with the date and duration. The event is captured at construction, and every
 * composition reads it again.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

import java.util.Locale

import tv.bellario.network.models.promotions_details.MainEvents
import tv.bellario.utils.R
import tv.bellario.utils.Utils

class PromotionItemCardContent(
    private val item: MainEvents,
    private val promotionItemsCount: Int
) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        val event = item
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The poster comes from the network and is held in the memory cache, but the disk
            // cache is never read or written. The placeholder drawable shows until the image loads
            // and fades in. clip comes before padding, so the rounded corners cut the whole 208 by
            // 117 dp box and the image is then inset 4 dp inside it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(event.posterThumbnail)
                    .crossfade(true)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey("item_" + event.hash)
                    .build(),
                contentDescription = event.title,
                modifier = Modifier
                    .width(208.dp)
                    .height(117.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .padding(4.dp),
                placeholder = painterResource(id = R.drawable.placeholder),
            )
            // The title uses Locale.ROOT for uppercasing, so the casing does not depend on the
            // device language. It matches the poster's 208 dp width and is cut to one line with an
            // ellipsis.
            Text(
                text = event.title.uppercase(Locale.ROOT),
                modifier = Modifier
                    .width(208.dp)
                    .padding(
                        start = 7.dp,
                        top = 5.dp,
                        end = 5.dp,
                        bottom = 5.dp
                    ),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )

            val eventPromotion = event.promotion?.name
            val promotionName =
                if (eventPromotion.isNullOrEmpty()) "" else event.promotion?.name

            // If event_date is present, it is converted to local time and formatted by Utils.
            // Otherwise formattedDate is used, or an empty string when that is null. Both branches
            // append " • " and the duration, so with no date and a duration of "45 min" the text
            // is " • 45 min".
            val eventDate = if (event.event_date != null) {
                Utils.formatToCustomString(
                    Utils.convertToLocalTime(event.event_date),
                    false
                ) + " • " + event.duration
            } else {
                (event.formattedDate ?: "") + " • " + event.duration
            }

            val promotionNameEventDate = "" + (eventDate ?: "")
            if (promotionNameEventDate.isNotEmpty()) {
                // Unlike the start-aligned title, this line spans the full column width and
                // centers its text in the primary color with the smaller body style.
                Text(
                    text = promotionNameEventDate,
                    modifier = Modifier
                        .padding(
                            start = 7.dp,
                            top = 1.dp,
                            end = 5.dp,
                            bottom = 5.dp
                        )
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
