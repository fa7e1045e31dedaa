/*
 * Shows the upcoming stream schedule as a list of expandable cards, with a bottom drawer for
 * picking a stream type to filter by. The fragment only hosts a ComposeView, while
 * UpcomingContentContent holds the shared state (drawer state, highlighted row index and filter
 * id), starts the schedule fetch through the view model, filters the streams and passes values and
 * callbacks down to BottomDrawerComponent. That component puts DrawerContentBottom in the drawer
 * and UpComingStreamScreen behind it, which renders one ExpandableCard per stream, and Html
 * renders each card's description. Changes travel back up only through the onSelected, openDrawer
 * and expandedItemClick callbacks.
 */
package tv.elvitix.app.ui.upcomingstreams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import tv.elvitix.app.R
import tv.elvitix.app.common.DrawerButton
import tv.elvitix.app.common.HeaderImage
import tv.bellario.network.models.schedule.Stream
import tv.bellario.network.models.schedule.StreamScheduleMain
import tv.bellario.network.models.schedule.StreamType
import tv.bellario.utils.Utils
import tv.bellario.utils.viewmodels.UpComingStreamScreenState
import tv.bellario.utils.viewmodels.UpcomingStreamsViewModel

/**
 * hiltViewModel in the Compose content needs its hosting fragment to be a Hilt entry point, which
 * this annotation and the Hilt_UpComingStreamsFragment base class provide.
 */
@AndroidEntryPoint(Fragment::class)
class UpComingStreamsFragment : Hilt_UpComingStreamsFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose, and themedUpcomingContent supplies the themed root.
        // No layout is inflated and the container is not used.
        return ComposeView(requireContext()).apply {
            setContent(
                content = UpComingStreamsComposables.themedUpcomingContent
            )
        }
    }

}

/**
 * Root composable that owns all state shared between the drawer and the list. Every recomposition
 * recomputes the filtered list from the latest schedule and filter, so the drawer and the list
 * never keep their own copies.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpcomingContentContent() {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)
    // Opening and closing are suspending animations, so they run in a scope tied to this
    // composition. The trailing Unit makes each lambda a () -> Unit instead of returning the
    // launched Job, which lets them be passed where a plain callback is expected.
    val openDrawer = {
        coroutineScope.launch {
            drawerState.open()
        }
        Unit
    }
    val closeDrawer = {
        coroutineScope.launch {
            drawerState.close()
        }
        Unit
    }
    // Position of the highlighted row in stream_types. It is kept apart from filter, which holds
    // the chosen type's id, because a row's position and its type id need not match.
    val selectedBottomDrawerIndex = remember {
        mutableIntStateOf(0)
    }
    val filter = remember {
        mutableIntStateOf(0)
    }
    val viewModel = hiltViewModel<UpcomingStreamsViewModel>()
    // This stays null until the flow first emits, and UpComingStreamScreen treats a null list
    // differently from an empty one.
    val upComingStreamsItem = viewModel.upcomingStreams.collectAsState(initial = null)
    val state = viewModel.state.collectAsState()
    // Because the key is Unit, the fetch runs once when this composable enters composition and is
    // not repeated on recomposition; it runs again only after leaving and re-entering composition.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.getStreamSchedule()
    })

    // Used after a drawer row is picked; it reads isOpen at call time, so it closes an open drawer
    // and opens a closed one.
    val toggleDrawer: () -> Unit = {
        if (drawerState.isOpen) {
            closeDrawer.invoke()
        } else {
            openDrawer.invoke()
        }
    }

    // A filter of 0 shows every stream, otherwise only streams of the selected type
    val streamList = if (filter.intValue == 0) {
        upComingStreamsItem.value?.streams
    } else {
        // Example: after choosing a type with id 3, only streams whose stream_type.id is 3 remain.
        // If none match, the result is an empty list rather than null, which makes the screen show
        // the no-data message.
        upComingStreamsItem.value?.streams?.filter { it.stream_type.id == filter.intValue }
    }
    Scaffold(
        floatingActionButtonPosition = FabPosition.Center,
    ) { pad ->
        pad.calculateBottomPadding()
        // Picking, say, the second drawer row whose type id is 5 sets selectedBottomDrawerIndex to
        // 1 and filter to 5, then toggles the drawer, closing it when it is open.
        BottomDrawerComponent(
            drawerState = drawerState,
            openDrawer = openDrawer,
            selectedIndex = selectedBottomDrawerIndex.intValue,
            main = upComingStreamsItem.value,
            streamsList = streamList,
            state = state,
            onSelected = remember(selectedBottomDrawerIndex, toggleDrawer, filter) {
                { index: Int, streamType: StreamType ->
                    selectedBottomDrawerIndex.intValue = index
                    filter.intValue = streamType.id
                    toggleDrawer()
                }
            },
            expandedItemClick = remember(context) { StreamDetailsLauncher(context) },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomDrawerComponent(
    drawerState: BottomDrawerState,
    openDrawer: () -> Unit,
    selectedIndex: Int,
    main: StreamScheduleMain?,
    streamsList: List<Stream>?,
    state: State<UpComingStreamScreenState>,
    onSelected: (Int, StreamType) -> Unit,
    expandedItemClick: (Stream) -> Unit,
) {
    // Gestures are enabled only while the drawer is open, so a swipe can close it but not open it;
    // opening goes through the floating button's openDrawer.
    val enabled = drawerState.isOpen
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    BottomDrawer(
        drawerContent = { DrawerContentBottom(selectedIndex, onSelected, main) },
        drawerState = drawerState,
        gesturesEnabled = enabled,
        drawerShape = shape,
    ) {
        // The remember wrapper keeps one lambda instance while expandedItemClick stays the same,
        // so the screen receives a stable callback across recompositions.
        UpComingStreamScreen(
            openDrawer,
            streamsList,
            state,
            remember(expandedItemClick) { { stream: Stream -> expandedItemClick(stream) } },
        )
    }
}

/**
 * Lists one button per entry in main.stream_types, in order. A null main or null stream_types
 * leaves an empty column whose height is still held between 100 and 600 dp.
 */
@Composable
fun DrawerContentBottom(
    selectedIndex: Int,
    onSelected: (Int, StreamType) -> Unit,
    main: StreamScheduleMain?,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp, max = 600.dp)
            .background(Color.DarkGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index passed to onSelected is the row's position, and isSelected compares it with
        // selectedIndex. The icon is chosen by the type's id, not by its position.
        main?.stream_types?.forEachIndexed { index, item ->
            DrawerButton(
                drawableRes = StreamTypeIcon.getDrawableIcon(StreamTypeIcon.fromValue(item.id)).image,
                title = item.name,
                isSelected = selectedIndex == index,
                onClicked = {
                    onSelected.invoke(index, item)
                },
            )
        }
    }
}

/**
 * Chooses between three views: a spinner while loading, a centred no-data message for an empty
 * list, and a lazy list of cards otherwise. The floating button that opens the drawer is drawn in
 * every case.
 */
@Composable
fun UpComingStreamScreen(
    openDrawer: () -> Unit,
    list: List<Stream>?,
    state: State<UpComingStreamScreenState>,
    expandedItemClick: (Stream) -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.secondary),
        contentAlignment = Alignment.TopStart,
    ) {
        // Loading wins over any list content, so stale streams are hidden while
        // state.value.loading is true.
        if (state.value.loading) {
            Box(
                Modifier.fillMaxSize(),
                Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        } else {
            if (list.isNullOrEmpty()) {
                // A null list, meaning no schedule has arrived yet, draws nothing here; only an
                // empty list shows the no-data image and text.
                if (list != null) {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            Modifier.align(Alignment.Center),
                        ) {
                            HeaderImage(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(200.dp),
                                res = R.raw.no_data,
                            )
                            Text(
                                text = stringResource(tv.bellario.utils.R.string.no_event_scheduled_for_selected_filter),
                                modifier = Modifier.width(250.dp),
                                color = MaterialTheme.colorScheme.onPrimary,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.secondary),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    // Items are keyed by stream id, so ids must be unique within the list; the key
                    // also keeps each card's remembered state attached to its stream when the list
                    // changes.
                    items(items = list, key = { it.id }) { stream ->
                        ExpandableCard(stream, expandedItemClick)
                    }
                }
            }
        }

        // Declared after the content inside the Box, so it is drawn on top of the list in the
        // bottom-end corner.
        FloatingActionButton(
            onClick = openDrawer,
            Modifier
                .size(65.dp)
                .padding(5.dp)
                .align(Alignment.BottomEnd),
            shape = RoundedCornerShape(50),
            backgroundColor = MaterialTheme.colorScheme.onPrimary,
            contentColor = MaterialTheme.colorScheme.onSecondary,
        ) {
            Icon(Icons.Default.Add, null)
        }
    }
}

/**
 * One schedule row. The time, icon, title, divider and expanded details all call expandedItemClick
 * with this stream, while only the arrow button toggles the details.
 */
@Composable
fun ExpandableCard(
    stream: Stream,
    expandedItemClick: (Stream) -> Unit,
) {
    // Expansion is local to each card and starts collapsed. State held by remember is lost when
    // the item leaves composition, for example after scrolling far off-screen.
    var expanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees, so the down arrow points up while the card is expanded.
    val rotationState by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "Rotation state of expand icon button",
    )
    Card(
        Modifier.padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
    ) {
        // animateContentSize sits before the padding, so the card's height change is animated when
        // the details appear or disappear.
        Column(
            Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(horizontal = 8.dp, vertical = 6.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both texts take weight 1f, so the time and the title split whatever width is
                // left after the fixed-size icon, divider and arrow button.
                Text(
                    text = Utils
                        .formatToCustomString(
                            Utils.convertToLocalTime(stream.utc_time),
                        ),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = { expandedItemClick.invoke(stream) }),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                )
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = { expandedItemClick.invoke(stream) }),
                    painter = painterResource(StreamTypeIcon.getDrawableIcon(StreamTypeIcon.fromValue(stream.stream_type.id)).image),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
                Text(
                    text = stream.title,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = { expandedItemClick.invoke(stream) }),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                )
                Divider(
                    modifier = Modifier
                        .height(40.dp)
                        .width(1.dp)
                        .clickable(onClick = { expandedItemClick.invoke(stream) }),
                    color = Color.DarkGray,
                    thickness = 1.dp,
                )
                // The rotation is applied to the whole button, so the arrow turns together with
                // its touch target.
                IconButton(
                    onClick = { expanded = !expanded },
                    modifier = Modifier.rotate(rotationState),
                ) {
                    Icon(
                        Icons.Default.KeyboardArrowDown,
                        null,
                    )
                }
            }
            // The details row holds the poster and, when present, the description side by side,
            // with the stream type's name centred below.
            if (expanded) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                ) {
                    Row(
                        Modifier
                            .fillMaxSize()
                            .clickable(onClick = {
                                expandedItemClick.invoke(stream)
                            })
                            .padding(top = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // With weight 1f and a 16:9 aspect ratio, the poster shares the row
                        // equally with the description. When there is no description it is the
                        // only weighted child, so it takes the full width.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .aspectRatio(16f / 9)
                                .clip(RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Built on every recomposition of the expanded card. The crossfade
                            // smooths the swap from the placeholder to the loaded poster.
                            val imageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(stream.posterThumbnail)
                                .crossfade(true)
                                .build()
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = stream.title,
                                modifier = Modifier
                                    .fillMaxSize(),
                                placeholder = painterResource(id = tv.bellario.utils.R.drawable.placeholder),
                                contentScale = ContentScale.Crop,
                            )
                        }
                        // The description column is added only for a non-null, non-empty
                        // description, and that decides whether the poster gets half or all of the
                        // row.
                        if (stream.description.isNullOrEmpty().not()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .padding(horizontal = 10.dp, vertical = 10.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                stream.description?.let { Html(htmlText = it) }
                            }
                        }
                    }
                    Text(
                        text = stream.stream_type.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 3.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Renders an HTML fragment as Compose text. HtmlCompat parses the markup in legacy mode, so tags
 * don't show up as literal text, and the result is limited to six lines with an ellipsis.
 */
@Composable
fun Html(htmlText: String) {
    val context = LocalContext.current
    val annotatedString = buildAnnotatedString {
        append(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY))
    }

    // Compose uses an explicit color argument ahead of the style's color, so the onPrimary value
    // passed below is what is drawn and this style sets the 12 sp size.
    val textStyle = TextStyle(color = Color.Black, fontSize = 12.sp)

    Text(
        text = annotatedString,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 6,
        style = textStyle,
    )

}
