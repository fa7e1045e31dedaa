/*
 * Renders one news post as a tappable card in a Compose list: a cropped heading image, the
 * upper-cased title, the formatted publish date, the excerpt and a "continue reading" tag. Tapping
 * the card starts the details activity and passes the post's slug, the given index and the id/slug
 * list as intent extras. Each field of the post is read through a safe call, so a null post still
 * composes, with empty texts.
 */
package tv.elvitix.app.ui.ondemand.indienews.card

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.util.ArrayList
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.elvitix.app.ui.indienewsdetails.IndieNewsDetailsActivity
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsIdSlug
import tv.bellario.utils.R
import tv.bellario.utils.toFormattedDate

/**
 * index and idSlugList are only forwarded into the intent; nothing on the card reads them.
 */
@Composable
fun indieNews(data: NewsData?, index: Int, idSlugList: ArrayList<NewsIdSlug>) {
    // The context is read here, during composition, because composition locals cannot be read
    // inside the click lambda, which is not composable.
    var context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondary),
    ) {
        // padding comes before clickable, so the 5dp margin around the card is outside the
        // tappable area.
        Card (modifier = Modifier
            .padding(5.dp).clickable {
                val intent = Intent(context, IndieNewsDetailsActivity::class.java)
                // When data is null, the slug extra is put as null.
                intent.putExtra(IndieNewsDetailsActivity.slug, data?.slug)
                intent.putExtra(IndieNewsDetailsActivity.itemIndex, index)
                // This call takes a list of Parcelable items, so NewsIdSlug has to be Parcelable
                // for the code to compile.
                intent.putParcelableArrayListExtra(IndieNewsDetailsActivity.idSlugList, idSlugList)
                context.startActivity(intent)
            },
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 20.dp
            )
        ){
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(bottom = 10.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The placeholder drawable is shown while the image loads. Crop fills the fixed
                // 200dp-high box. clip follows padding, so the rounded corners apply to the inset
                // image and not to the outer box.
                AsyncImage(model = ImageRequest.Builder(LocalContext.current)
                    .data(data?.headingImage)
                    .crossfade(true)
                    .build(),
                    contentDescription = data?.title,
                    modifier = Modifier
                        .height(200.dp)
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    placeholder = painterResource(R.drawable.placeholder),
                    contentScale = ContentScale.Crop
                )
                // A null title skips uppercase through the safe call, and orEmpty then turns the
                // null into an empty string.
                Text(data?.title?.uppercase().orEmpty(),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleLarge)
                // orEmpty has to come before uppercase, because uppercase needs a non-null String;
                // a missing date shows as empty text.
                Text(data?.published_at?.toFormattedDate().orEmpty().uppercase(), modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(data?.excerpt ?: "", modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Aligned to the end of the column, with only its left corners rounded, the label
                // reads as a tab against the card's right edge. The background is set before the
                // padding, so the gray fill covers the padded area. The label has no click handler
                // of its own; taps go to the card.
                Text("Continue reading".uppercase(),
                    modifier = Modifier
                        .align(alignment = Alignment.End)
                        .background(
                            shape = RoundedCornerShape(
                                topStart = 8.dp,
                                bottomStart = 8.dp
                            ), color = Color.DarkGray
                        )
                        .padding(start = 15.dp, top = 3.dp, end = 15.dp, bottom = 3.dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The theme wraps empty content, so this preview renders no card.
 */
@Preview
@Composable
fun Preview() {
    Material3ComposeTheme {
    }
}
