/*
 * Shows one news post in full: an Activity reads a slug, an index and a list of NewsIdSlug entries
 * from its launching Intent and hands them to the MainView composable, hosted in a ComposeView
 * from its XML layout. MainView asks IndieNewsViewModelNew to load the post for the slug and
 * IsLiveViewModel to check for a live stream, both once when it first enters composition. It then
 * renders from the flows those view models expose. While the details state reports loading, only a
 * spinner is drawn. After that come a back button, an optional live banner and a scrolling list
 * with the heading image, title, date, body and share icons, built from small helper composables.
 */
package tv.elvitix.app.ui.indienewsdetails

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.bellario.network.models.news_post.NewsIdSlug
import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dev.jeziellago.compose.markdowntext.MarkdownText
import java.util.ArrayList
import java.util.Locale
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.ondemand.indienews.IndieNewsViewModelNew
import tv.bellario.utils.toFormattedDate
import tv.bellario.utils.viewmodels.IsLiveViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class IndieNewsDetailsActivity: Hilt_IndieNewsDetailsActivity(){

    /**
     * Keys for the Intent extras read in onCreate; a caller launching this screen must put its
     * values under these same keys.
     */
    companion object{
        const val slug = "slug"
        const val idSlugList = "idSlugList"
        const val itemIndex = "index"
    }

    /**
     * Reads the extras and builds the UI in one pass; everything sits inside intent?.apply, so
     * with a null Intent no content view is set at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            val selectedEntrySlug = this.getStringExtra(slug)
            // Falls back to -1 when the index extra is absent.
            val selectedEntryIndex = this.getIntExtra(itemIndex, -1)
            // From API 33 (TIRAMISU) the class-typed overload is used; older releases only have
            // the untyped, deprecated form, and both branches yield ArrayList<NewsIdSlug>?.
            val idSlugList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                // The constant is qualified with the class name because the local val idSlugList
                // shadows it inside this block.
                this.getParcelableArrayListExtra(IndieNewsDetailsActivity.idSlugList, NewsIdSlug::class.java)
            } else {
                this.getParcelableArrayListExtra<NewsIdSlug>(IndieNewsDetailsActivity.idSlugList)
            }

            // The layout must contain a ComposeView with id compose_view, or the findViewById
            // result cannot be used for setContent.
            setContentView(R.layout.activity_indie_news_details)
            val composeView = findViewById<ComposeView>(R.id.compose_view)
            composeView.setContent {
                Material3ComposeTheme {
                    // Inside apply, this is the Intent, so the Activity is passed with a labeled
                    // this; MainView uses it only to finish the screen from the back icon.
                    MainView(selectedEntrySlug, selectedEntryIndex, idSlugList, this@IndieNewsDetailsActivity)
                }
            }


        }
    }

}

/**
 * Loads and displays the post for slug. The slug drives the fetch, and activity may be null, as in
 * the preview, in which case the back icon does nothing.
 */
@Composable
fun MainView(
    slug: String?,
    itemIndex: Int,
    idSlugList: ArrayList<NewsIdSlug>?,
    activity: Activity?
) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val viewModel = hiltViewModel<IndieNewsViewModelNew>()
    // state carries the loading flag, while indieNewsDetails emits the fetched post; collecting
    // with initial null lets the first frame render before any value arrives, which is why every
    // field read below is null-safe.
    val screenState = viewModel.state.collectAsState()
    val newsDetails by viewModel.indieNewsDetails.collectAsState(initial = null)

    val isLiveViewModel = hiltViewModel<IsLiveViewModel>()
    // isLiveItem stays null until the first emission, so the live banner is hidden until the live
    // check answers.
    val isLiveItem by isLiveViewModel.isLiveItem().collectAsState(initial = null)

    // Keyed on Unit, this runs once when MainView enters composition and not on recomposition; a
    // null slug is sent as an empty string.
    LaunchedEffect(Unit) {
        viewModel.onNewsDetailsData(slug ?: "")
        isLiveViewModel.isLive()
    }

    // The whole screen, back icon included, is replaced by a centered spinner until the view model
    // clears loading.
    if (screenState.value.loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back Image",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(end = 8.dp)
                        .clickable {
                            // finish() closes this Activity and returns to whatever launched it.
                            activity?.finish()
                        },
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
            }

            // Banner shown while a live stream is running; tapping it opens the live stream chooser
            if (isLiveItem?.is_live == true) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Red)
                        .height(40.dp)
                        .clickable {
                            LiveStreamChooseActivity.launchActivity(context)
                        }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
                ) {
                    // Only the click-here phrase inside the started message is drawn bold and
                    // underlined, marking the tap target.
                    Text(
                        text = getBoldUnderlineAnnotatedString(
                            context.getString(R.string.live_stream_started),
                            context.getString(R.string.live_stream_click_here)
                        ),
                        modifier = Modifier
                            .padding(vertical = 5.dp),
                        color = Color.White,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Two items: the heading image card, then a column with title, date, body and share
            // icons; LazyColumn supplies the scrolling for long bodies.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
            ) {
                item {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 7.dp),
                        backgroundColor = Color.Transparent,
                        elevation = 8.dp
                    ) {
                        // Coil loads headingImage with a crossfade and shows the placeholder
                        // drawable until it arrives; Crop fills the card width, clipped to 8dp
                        // corners.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(newsDetails?.data?.headingImage)
                                .crossfade(true)
                                .build(),
                            contentDescription = newsDetails?.data?.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp)),
                            placeholder = painterResource(id = tv.bellario.utils.R.drawable.placeholder),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                item {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = 5.dp,
                            vertical = 8.dp
                        )
                    ) {
                        // The title is uppercased with Locale.ROOT so the result does not vary
                        // with the device language, for example with the Turkish dotted I.
                        Text(
                            text = newsDetails?.data?.title?.uppercase(Locale.ROOT).toString(),
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = androidx.compose.material.MaterialTheme.typography.h6,
                        )
                        // published_at goes through toFormattedDate; a missing date gives an empty
                        // line rather than removing the Text.
                        Text(
                            text = newsDetails?.data?.published_at?.toFormattedDate() ?: "",
                            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                            color = MaterialTheme.colorScheme.primary,
                            style = androidx.compose.material.MaterialTheme.typography.body1
                        )
                        HtmlText(newsDetails?.data?.htmlBody ?: "")
                        // Each icon opens the matching pre-encoded share URL from the post's
                        // sharing block through the platform URI handler.
                        Row(modifier = Modifier.fillMaxWidth(), Arrangement.Center) {
                            CircularImageView(R.drawable.ic_facebook, Color.White, Color(0xFF0884FF)) {
                                uriHandler.openUri(newsDetails?.data?.sharing?.facebook?.url_encoded ?: "")
                            }
                            CircularImageView(R.drawable.ic_twitter, Color.White, Color(0xFF2F3A44)) {
                                uriHandler.openUri(newsDetails?.data?.sharing?.twitter?.url_encoded ?: "")
                            }
                            CircularImageView(R.drawable.ic_reddit, Color.White, Color(0xFFFF453A)) {
                                uriHandler.openUri(newsDetails?.data?.sharing?.reddit?.url_encoded ?: "")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Round tappable icon: RoundedCornerShape(50) is 50 percent of each side, so the 50dp box becomes
 * a circle, and 12dp inner padding leaves 50 − 24 = 26dp for the tinted drawable.
 */
@Composable
fun CircularImageView(
    @DrawableRes imageResource: Int,
    imageTint: Color,
    backgroundColor: Color,
    onIconClick: () -> Unit
) {
    // Modifier order is padding, size, clickable, background, so the tap target is the full 50dp
    // circle box and the outer 5dp padding is not clickable.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .size(50.dp)
            .clickable { onIconClick() }
            .background(backgroundColor, RoundedCornerShape(50)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = imageResource),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            colorFilter = ColorFilter.tint(imageTint)
        )
    }
}


/**
 * Appends the full originalText and styles the first occurrence of targetText in bold and
 * underline. Example: for "Live now, click here" and "click here", indexOf gives 10 and the span
 * covers 10 until 20. Precondition: targetText must occur in originalText, since indexOf returns
 * -1 otherwise and the span would start before the text.
 */
@Composable
fun getBoldUnderlineAnnotatedString(originalText: String, targetText: String): AnnotatedString {
    return buildAnnotatedString {
        val startIndex = originalText.indexOf(targetText)
        val endIndex = startIndex + targetText.length

        append(originalText)

        addStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            start = startIndex,
            end = endIndex
        )
    }
}

/**
 * Passes htmlText to the markdown renderer at 12sp in the primary color, aligned to the start.
 */
@Composable
fun HtmlText(htmlText: String) {
    MarkdownText(
        markdown = htmlText,
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        style = androidx.compose.material.MaterialTheme.typography.body2
    )
}

/**
 * Filled button in the given color with a 24dp white icon, a 4dp gap and white text; onClick is
 * forwarded directly to Button.
 */
@Composable
fun ShareButton(text: String, icon: Int, color: Color, onClick: () -> Unit) {
    val colors = ButtonDefaults.buttonColors(backgroundColor = color)
    Button(
        onClick = onClick,
        modifier = Modifier.padding(4.dp),
        colors = colors
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = text, color = Color.White)
        }
    }
}

/**
 * Preview with no slug and no Activity, so the fetch starts with an empty slug and the back icon
 * has nothing to finish.
 */
@Preview
@Composable
fun preview() {
    MainView(null, 0, arrayListOf(), null)
}
