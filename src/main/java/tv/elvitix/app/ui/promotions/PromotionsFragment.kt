/*
 * Shows a two-column grid of promotion cards under a row of filter tabs inflated from an XML
 * layout, with a floating button for name order. PromotionsContent asks the view model for
 * promotions once on entry, and again when a tab, the close icon or the default sort resets the
 * filter; the view model's state flows then drive either a spinner or the grid. Filter and sort
 * choices live in remembered Compose state, while the tabs' selected look is kept on the Android
 * views by selectFilterView and clearAllFilter. sortPromotionsList reorders the received list on
 * each recomposition, and each card opens the details screen for its promotion.
 */
package tv.elvitix.app.ui.promotions

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.theme.Material3ComposeTheme
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tv.elvitix.app.R
import tv.elvitix.app.common.ExpandableFAB
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity
import tv.bellario.domain.promotions.FilterType
import tv.bellario.network.models.promotions.MainPromotions
import tv.bellario.network.models.promotions_details.PromotionsDetails

/**
 * Hilt injects into this fragment; its only work is hosting the Compose screen inside a
 * ComposeView.
 */
@AndroidEntryPoint(Fragment::class)
class PromotionsFragment : Hilt_PromotionsFragment() {
    /**
     * Returns a new ComposeView each time the view is created, themed with Material3ComposeTheme;
     * the data survives this because it is held by the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                Material3ComposeTheme {
                    PromotionsContent()
                }
            }
        }
    }
}

/**
 * Ties the Android filter tabs to Compose state. A tab click updates appliedFilter and sortOption
 * and fetches again, while the grid is rebuilt from promotionsList, sortOption and appliedFilter
 * on every recomposition, so a change of sort alone never sends a new request.
 */
@Composable
fun PromotionsContent() {
    // Resolved through Hilt from the nearest ViewModelStoreOwner, so loaded data outlives
    // recomposition.
    val model = hiltViewModel<PromotionsViewModel>()
    // Stays null until the first response arrives, and a null value gives an empty grid.
    val promotionsList = model.promotionsItem.collectAsState(initial = null)
    val screenState by model.state.collectAsState()
    val context = LocalContext.current
    // Filled in by the AndroidView update block below; the floating button passes mainFilterLayout
    // to clearAllFilter, which does nothing while it is null.
    var mainFilterLayout: View? = null
    var tvHash: TextView? = null
    var tvAF: TextView? = null
    var tvGK: TextView? = null
    var tvLP: TextView? = null
    var tvQU: TextView? = null
    var tvVZ: TextView? = null
    var tvCloseFilter: ImageView? = null
    // Both start at DEFAULT, which matches the first request made below.
    var appliedFilter by remember { mutableStateOf(FilterType.DEFAULT) }
    var sortOption by remember { mutableStateOf(SortOption.DEFAULT) }

    // A Unit key runs this once, when the composable enters composition, so the unfiltered list is
    // loaded a single time on entry.
    LaunchedEffect(key1 = Unit) {
        model.getPromotions(filter = FilterType.DEFAULT)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // factory inflates the XML filter row once, and update looks the tabs up again and
            // sets their click listeners.
            AndroidView(
                factory = {
                    LayoutInflater.from(it).inflate(R.layout.layout_promotion_filter, null)
                },
                Modifier.wrapContentWidth().fillMaxWidth(),
                update = { view ->
                    mainFilterLayout = view
                    tvHash = view.findViewById(R.id.tvHash)
                    tvAF = view.findViewById(R.id.tvAF)
                    tvGK = view.findViewById(R.id.tvGK)
                    tvLP = view.findViewById(R.id.tvLP)
                    tvQU = view.findViewById(R.id.tvQU)
                    tvVZ = view.findViewById(R.id.tvVZ)
                    tvCloseFilter = view.findViewById(R.id.tvCloseFilter)

                    tvHash?.setOnClickListener {
                        // Each tab handler has the same steps: select this tab and show the close
                        // icon, move an unsorted list to A to Z, remember the filter, then fetch
                        // that filter's promotions.
                        selectFilterView(view, tvHash)
                        it.isSelected = true
                        // A filtered list is never left in server order: with sortOption DEFAULT,
                        // tapping tvHash sets AZ_DOWN and HASH, while a sort the user already
                        // chose, such as AZ_UP, is kept.
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.HASH
                        model.getPromotions(FilterType.HASH)
                    }

                    tvAF?.setOnClickListener {
                        selectFilterView(view, tvAF)
                        it.isSelected = true
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.AF
                        model.getPromotions(FilterType.AF)
                    }

                    tvGK?.setOnClickListener {
                        selectFilterView(view, tvGK)
                        it.isSelected = true
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.GK
                        model.getPromotions(FilterType.GK)
                    }

                    tvLP?.setOnClickListener {
                        selectFilterView(view, tvLP)
                        it.isSelected = true
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.LP
                        model.getPromotions(FilterType.LP)
                    }

                    tvQU?.setOnClickListener {
                        selectFilterView(view, tvQU)
                        it.isSelected = true
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.QU
                        model.getPromotions(FilterType.QU)
                    }

                    tvVZ?.setOnClickListener {
                        selectFilterView(view, tvVZ)
                        it.isSelected = true
                        if (sortOption == SortOption.DEFAULT) sortOption = SortOption.AZ_DOWN
                        appliedFilter = FilterType.VZ
                        model.getPromotions(FilterType.VZ)
                    }

                    tvCloseFilter?.setOnClickListener {
                        // Undoes both choices: tabs are deselected and the icon hidden, then sort
                        // and filter return to DEFAULT and the unfiltered list is fetched again.
                        clearAllFilter(view)
                        it.isSelected = true
                        sortOption = SortOption.DEFAULT
                        appliedFilter = FilterType.DEFAULT
                        model.getPromotions(FilterType.DEFAULT)
                    }
                }
            )

            // While a request is in flight the spinner takes the place of the grid, so the old
            // list is hidden during reloads.
            if (screenState.loading) {
                Box(
                    Modifier.fillMaxSize().background(
                        MaterialTheme.colorScheme.secondary
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                Box(modifier = Modifier.fillMaxSize().padding(top = 10.dp)) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.background(
                            MaterialTheme.colorScheme.secondary
                        ),
                        contentPadding = PaddingValues(
                            start = 12.dp,
                            top = 16.dp,
                            end = 12.dp,
                            bottom = 16.dp,
                        )
                    ) {
                        // Without a filter, featured promotions are listed first
                        val list = if (appliedFilter == FilterType.DEFAULT) {
                            // sortedByDescending is stable, so promotions with equal featured
                            // values keep the name order from sortPromotionsList; a null list
                            // stays null.
                            sortPromotionsList(sortOption, promotionsList.value)?.sortedByDescending {
                                it.featured
                            }
                        } else sortPromotionsList(sortOption, promotionsList.value)
                        // A null list gives zero cells; otherwise each index maps to one card.
                        items(list?.size ?: 0) {
                            if(list != null)PromotionsItemCard(promotionsDetails = list[it])
                        }
                    }
                }
            }
        }
    }


    // Declared after the content, so the floating button draws over the grid at the bottom end.
    Box(modifier = Modifier.fillMaxSize()) {
        // The A to Z callbacks only set sortOption, which reorders the list already loaded without
        // a request; the current sortOption and appliedFilter are passed back to the button
        // positionally.
        ExpandableFAB(
            modifier = Modifier
                .padding(end = 20.dp, bottom = 20.dp)
                .align(Alignment.BottomEnd),
            onDefaultSortClicked = { isCreated ->
                if (isCreated) {
                    // When isCreated is true, the default sort also clears the tabs and fetches
                    // the unfiltered list; otherwise only the name order is dropped and the
                    // current data stays.
                    clearAllFilter(mainFilterLayout)
                    sortOption = SortOption.DEFAULT
                    appliedFilter = FilterType.DEFAULT
                    model.getPromotions(FilterType.DEFAULT)
                } else sortOption = SortOption.DEFAULT
            },
            onAZDownSortClicked = { sortOption = SortOption.AZ_DOWN },
            onAZUpSortClicked = { sortOption = SortOption.AZ_UP },
            sortOption,
            appliedFilter
        )
    }
}

/**
 * Returns a new list ordered by name, or the server's order for DEFAULT, and null for a null
 * response. Strings compare by character code, so with AZ_DOWN the names Zed, Ann, bob come out as
 * Ann, Zed, bob, and AZ_UP gives bob, Zed, Ann.
 */
private fun sortPromotionsList(
    option: SortOption,
    promotions: MainPromotions?
): List<PromotionsDetails>? {
    return when (option) {
        SortOption.DEFAULT -> promotions?.promotions

        SortOption.AZ_DOWN -> {
            promotions?.promotions?.sortedBy { it.name }
        }

        SortOption.AZ_UP -> {
            promotions?.promotions?.sortedByDescending { it.name }
        }
    }
}

/**
 * Looks up each tab inside the given filter layout, deselects it and hides the close icon; with a
 * null view every lookup is null and nothing changes.
 */
fun clearAllFilter(view: View?) {
    val tvHash = view?.findViewById<TextView>(R.id.tvHash)
    val tvAF = view?.findViewById<TextView>(R.id.tvAF)
    val tvGK = view?.findViewById<TextView>(R.id.tvGK)
    val tvLP = view?.findViewById<TextView>(R.id.tvLP)
    val tvQU = view?.findViewById<TextView>(R.id.tvQU)
    val tvVZ = view?.findViewById<TextView>(R.id.tvVZ)
    val tvCloseFilter = view?.findViewById<ImageView>(R.id.tvCloseFilter)
    tvHash?.isSelected = false
    tvAF?.isSelected = false
    tvGK?.isSelected = false
    tvLP?.isSelected = false
    tvQU?.isSelected = false
    tvVZ?.isSelected = false
    tvCloseFilter?.visibility = View.GONE
}

/**
 * Deselects all six tabs and shows the close icon, then reselects the tab whose id matches
 * selectedView; a null selectedView or another id leaves every tab deselected.
 */
fun selectFilterView(view: View?, selectedView: TextView?) {
    val tvHash = view?.findViewById<TextView>(R.id.tvHash)
    val tvAF = view?.findViewById<TextView>(R.id.tvAF)
    val tvGK = view?.findViewById<TextView>(R.id.tvGK)
    val tvLP = view?.findViewById<TextView>(R.id.tvLP)
    val tvQU = view?.findViewById<TextView>(R.id.tvQU)
    val tvVZ = view?.findViewById<TextView>(R.id.tvVZ)
    val tvCloseFilter = view?.findViewById<ImageView>(R.id.tvCloseFilter)
    tvHash?.isSelected = false
    tvAF?.isSelected = false
    tvGK?.isSelected = false
    tvLP?.isSelected = false
    tvQU?.isSelected = false
    tvVZ?.isSelected = false
    tvCloseFilter?.visibility = View.VISIBLE
    when (selectedView?.id) {
        R.id.tvHash -> tvHash?.isSelected = true
        R.id.tvAF -> tvAF?.isSelected = true
        R.id.tvGK -> tvGK?.isSelected = true
        R.id.tvLP -> tvLP?.isSelected = true
        R.id.tvQU -> tvQU?.isSelected = true
        R.id.tvVZ -> tvVZ?.isSelected = true
    }
}

/**
 * One grid cell with the poster, the upper-cased name and the event count; a tap anywhere on the
 * card opens the details screen.
 */
@Composable
fun PromotionsItemCard(
    promotionsDetails: PromotionsDetails
) {
    val context = LocalContext.current
    Card(
        backgroundColor = MaterialTheme.colorScheme.primaryContainer,
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .clickable {
                // The details screen gets a relative API path built from s3identifier, so an
                // identifier of abc becomes api/v1/promotion/abc, plus the promotion name.
                PromotionDetailsActivity.launchActivity(
                    context,
                    "api/v1/promotion/${promotionsDetails.s3identifier}",
                    promotionsDetails.name
                )
            },
        elevation = 8.dp
    ) {
        Column {
            // Coil loads the thumbnail in the background, shows the placeholder drawable until it
            // arrives, then cross-fades it in.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(promotionsDetails.flaggedPosterThumbnail)
                    .crossfade(true)
                    .build(),
                contentDescription = promotionsDetails.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                placeholder = painterResource(id = tv.bellario.utils.R.drawable.placeholder),
            )

            // A name longer than one line is cut off with an ellipsis.
            Text(
                text = promotionsDetails.name.uppercase(),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 5.dp,
                        bottom = 5.dp
                    )
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // The whole string is upper-cased, so an events_count of 12 reads 12 EVENTS.
            Text(
                text = "${promotionsDetails.events_count} Events".uppercase(),
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 1.dp,
                        bottom = 5.dp
                    )
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )

        }
    }
}

/**
 * Renders the full screen content in the IDE preview.
 */
@Composable
@Preview
fun Preview() {
    PromotionsContent()
}
