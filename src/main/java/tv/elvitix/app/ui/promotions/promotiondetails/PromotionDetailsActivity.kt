/*
 * Shows one promotion's detail screen: the launch intent carries an endpoint and a title, the
 * endpoint goes to PromotionDetailsViewModel, and the PromotionsDetails it posts is drawn by
 * updateUi. If always_show_categorized is not 1, events from the "all" entry fill a two-column
 * RecyclerView grid. Otherwise a ComposeView stacks one horizontal LazyRow per category, with the
 * rows built by getItemsWithCategory. IsLiveViewModel is queried on every resume and shows or
 * hides a live-stream link. The data binding must be created first in onCreate, because every
 * other member reaches views through the non-null binding getter.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Locale
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivityPromotionChildListBinding
import tv.elvitix.app.ui.adapter.RecyclerViewAdapter
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.utils.GridSpacingItemDecoration
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.promotions_details.All
import tv.bellario.network.models.promotions_details.MainEvents
import tv.bellario.network.models.promotions_details.PromotionsDetails
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.PromotionDetailsViewModel
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Displays a promotion's events, either as a grid or as categorized Compose rows.
 */

@AndroidEntryPoint(AppCompatActivity::class)
class PromotionDetailsActivity : Hilt_PromotionDetailsActivity() {

    private var _binding: ActivityPromotionChildListBinding? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding, so initViews, the
     * observers and updateUi must only run after setContentView.
     */
    private val binding get() = _binding!!

    private val viewModel: PromotionDetailsViewModel by viewModels()

    /**
     * initViews replaces this with an adapter that carries the click handler, and updateUi submits
     * lists to whichever instance the field holds at that moment.
     */
    private var recyclerViewAdapter = RecyclerViewAdapter()

    /**
     * Drives only the visibility and text of tvIsLive; onResume asks it again each time the screen
     * returns to the foreground.
     */
    private val isLiveViewModel: IsLiveViewModel by viewModels()
    companion object {
        private const val ENDPOINTURL = "promotionItemJson"
        private const val TITLETEXT = "titleText"

        // Puts both extras under the same keys that onCreate reads back, so callers should start
        // the screen through this method rather than building the intent themselves.
        fun launchActivity(context: Context, endpointUrl: String, title: String) {
            val intent = Intent(context, PromotionDetailsActivity::class.java)
            intent.putExtra(ENDPOINTURL, endpointUrl)
            intent.putExtra(TITLETEXT, title)
            ActivityCompat.startActivity(context, intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before bindObserver and initViews, which both touch views through binding.
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_child_list)

        bindObserver()

        initViews()

        val intent = intent
        if (intent != null) {

            val endPointUrl = intent.getStringExtra(ENDPOINTURL)

            val titleText = intent.getStringExtra(TITLETEXT)
            binding.headerText.text = titleText

            // Without an endpoint extra no request is made, so updateUi never runs and this code
            // never makes the header layout visible.
            endPointUrl?.let {
                binding.progressBar.visibility = View.VISIBLE
                viewModel.getPromotionDetails(it)
            }
        }

    }

    private fun initViews() {
        binding.promotionChildRecyclerView.apply {

            // The span count 2 here and the first argument of GridSpacingItemDecoration below must
            // stay equal, so the spacing is worked out for the same number of columns.
            layoutManager = GridLayoutManager(this@PromotionDetailsActivity, 2)
            // The object returned by OpenVodDetailsAction(context, item) is invoked at once; the
            // second lambda parameter is ignored.
            recyclerViewAdapter = RecyclerViewAdapter(showPromotionText = false) { item, _ ->
                OpenVodDetailsAction(context, item)()
            }
            adapter = recyclerViewAdapter

            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    this.resources.getDimensionPixelSize(R.dimen.grid_spacing),
                    true
                )
            )
        }

        binding.icBack.setOnClickListener {
            finish()
        }

        binding.tvIsLive.setOnClickListener {
            LiveStreamChooseActivity.launchActivity(this)
        }
    }

    /**
     * Get is_live api call for live stream button show or not.
     * */

    override fun onResume() {
        super.onResume()
        isLiveViewModel.isLive()
    }

    private fun bindObserver() {

        // The progress bar is hidden on both success and error, so a failed request does not leave
        // the spinner running.
        viewModel.promotionDetails.observe(this) { promotionDetails ->
            binding.progressBar.visibility = View.GONE
            updateUi(promotionDetails)
        }

        viewModel.onError.observe(this) {
            binding.progressBar.visibility = View.GONE
            toast(this, it)
        }

        // The link text is rebuilt on every positive result, and a negative result or an error
        // (below) hides it again.
        isLiveViewModel.isLiveStreamDetailsLiveData.observe(this) {
            if (it.is_live) {
                // Button Visibility True
                Utils.setBoldUnderline(
                    binding.tvIsLive,
                    (getString(R.string.live_stream_started)),
                    (getString(R.string.live_stream_click_here))
                )
                binding.tvIsLive.visibility = View.VISIBLE
            } else {
                // Button Visibility False
                binding.tvIsLive.visibility = View.GONE
            }
        }

        isLiveViewModel.onError.observe(this) {
            binding.tvIsLive.visibility = View.GONE
        }

    }

    private fun updateUi(promotionDetails: PromotionsDetails) {

        Glide
            .with(this)
            .load(promotionDetails.logo)
            .placeholder(tv.bellario.utils.R.drawable.placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.imgHeader)

        // Uses the server's totals field rather than any list size, so this number can differ from
        // the per-row counts, which are list sizes.
        binding.eventCount.text =
            "${promotionDetails.totals.totalEvents} " + "Events"

        // Only the value 1 selects categorized rows; any other value, such as 0 or 2, selects the
        // flat grid.
        if (promotionDetails.always_show_categorized != 1) {

            binding.promotionChildRecyclerView.visibility = View.VISIBLE
            binding.composeView.visibility = View.GONE

            val allEvents = promotionDetails.categorizedEvents["all"]
            val allItems = allEvents?.events

            // A missing "all" key or an empty events list shows the empty text without calling
            // submitList, so the grid keeps whatever list it last received.
            if (allEvents == null || allItems.isNullOrEmpty()) {
                binding.noItemTextView.visibility = View.VISIBLE
            } else {
                binding.noItemTextView.visibility = View.GONE

                recyclerViewAdapter.submitList(allEvents.events)
            }

        } else {
            // "always_show_categorized" is equal to 1

            val listOfPairsWithKey = getItemsWithCategory(promotionDetails.categorizedEvents)

            binding.promotionChildRecyclerView.visibility = View.GONE
            binding.composeView.visibility = View.VISIBLE

            if (listOfPairsWithKey.isEmpty()) {
                binding.noItemTextView.visibility = View.VISIBLE
            } else {

                binding.noItemTextView.visibility = View.GONE
                setRowItemsInCompose(listOfPairsWithKey)

            }

        }
        // The header is revealed only once a response has been rendered, whichever branch ran.
        binding.headerLayout.visibility = View.VISIBLE

    }

    /**
     * Builds (category name, events) rows ordered by weight. Example: {"all" with events e1
     * [Boxing w5] and e2 [MMA w3], "Boxing" with weight 5 and events [e1]} yields the pairs
     * (Boxing,5), (MMA,3) and (Boxing,5). Sorting gives (MMA,3), (Boxing,5), (Boxing,5), and the
     * set reduces that to MMA then Boxing. The MMA row gets [e2]. The Boxing row collects e1
     * twice, and distinctBy cuts it to [e1].
     */
    private fun getItemsWithCategory(categoriesItem: HashMap<String, All>): List<Pair<String, List<MainEvents>>> {

        val categoryListPairs = mutableListOf<Pair<String, List<MainEvents>>>()

        // This list is used for sorting based on weight value (lowest first)
        val categoryWeights = mutableListOf<Pair<String, Int>>()

        // HashMap iteration order is unspecified, so the order of pairs with equal weights can
        // vary between runs.
        for (itemMain in categoriesItem) {
            val keyItemMain = itemMain.key
            val currentCategoryItemsMainValue = itemMain.value
            val mainEventsList = currentCategoryItemsMainValue.events
            for (mainEvent in mainEventsList) {
                val allCategoriesItems = mainEvent.categories
                for (eachCategory in allCategoriesItems) {
                    // A category matching the entry's key takes the entry's weight
                    if (keyItemMain != eachCategory.name) {
                        categoryWeights.add(Pair(eachCategory.name, eachCategory.weight))
                    } else {
                        categoryWeights.add(Pair(eachCategory.name, currentCategoryItemsMainValue.weight))
                    }
                }
            }
        }

        // sortedBy is stable, so pairs with equal weights keep the order in which the loops added
        // them.
        val sortedListWithKey = categoryWeights.sortedBy { it.second }

        // toSet keeps the first-seen order and drops only pairs whose name and weight are both
        // equal.
        val setWithOnlyPair = sortedListWithKey.toSet()

        for (item in setWithOnlyPair) {
            val currentEventList = mutableListOf<MainEvents>()
            // Every entry is scanned ("all" and the category keys hold the same events), so the
            // row keeps each event once.
            for (entry in categoriesItem) {
                val allEventsMain = entry.value.events
                for (event in allEventsMain) {
                    val myCategories = event.categories
                    for (category in myCategories) {
                        if (item.first == category.name) {
                            currentEventList.add(event)
                        }
                    }
                }
            }
            // distinctBy keeps the first event for each hash, so an event listed under several map
            // entries appears once in the row.
            categoryListPairs.add(Pair(item.first, currentEventList.distinctBy { it.hash }))
        }

        return categoryListPairs
    }

    /**
     * Each item has the following properties:
     * 1. The title headline of the row
     * 2. List of items of the current row
     */
    private fun setRowItemsInCompose(categorizedItems: List<Pair<String, List<MainEvents>>>) {

        // Each call replaces the whole Compose tree, so a later response redraws every row from
        // the new list.
        binding.composeView.setContent {
            LazyColumn {
                items(categorizedItems) { (category, events) ->
                    NewCategoryItemForPromotionRow(category, events)
                }
            }
        }
    }

    @Composable
    fun NewCategoryItemForPromotionRow(category: String, promotionItems: List<MainEvents>) {

        // Remembered per row composition, so a row keeps its horizontal scroll position across
        // recompositions.
        val carouselState = rememberLazyListState()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 7.dp, top = 5.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The count is the size of this row's list.
                RowHeader(category, promotionItems.size.toString(), "Events")
            }

            val itemCount = promotionItems.size
            LazyRow(
                state = carouselState,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Indexes into promotionItems; itemCount was read from the same list, so every
                // index is in range.
                items(itemCount) { index ->
                    PromotionItemCard(promotionItems[index], category, itemCount)
                }
            }
        }
    }

    @Composable
    fun RowHeader(
        name: String,
        totalItems: String,
        itemType: String
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 7.dp, top = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Locale.ROOT keeps the upper-casing independent of the device language. weight(1f)
            // gives the name the space the badge leaves over, and the ellipsis cuts long names to
            // one line.
            Text(
                text = name.uppercase(Locale.ROOT),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.width(8.dp))

            // For example, totalItems "12" and itemType "Events" render as "12 EVENTS". Only the
            // left corners are rounded.
            Text(
                text = "$totalItems $itemType".uppercase(Locale.ROOT),
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 8.dp
                        )
                    )
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

    @Composable
    fun PromotionItemCard(item: MainEvents, category: String, promotionItemsCount: Int) {

        // Read during composition, because the click lambda later runs outside composition, where
        // LocalContext cannot be accessed.
        val context = LocalContext.current

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .clickable(onClick = { OpenVodDetailsAction(context, item)() }),
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            elevation = 8.dp
        ) {
            // The object returned by PromotionItemCardContent(item, promotionItemsCount) is
            // invoked here as the card's content.
            PromotionItemCardContent(item, promotionItemsCount)()
        }

    }

    @Composable
    fun VodItemBlankCard() {
        // A full-width dark-gray card with an empty body and the same elevation as the item cards.
        androidx.compose.material.Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.DarkGray,
            elevation = 8.dp
        ) {
        }
    }

}
