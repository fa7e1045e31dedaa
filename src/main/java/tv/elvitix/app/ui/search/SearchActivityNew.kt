/*
 * Runs a text search over video items and shows the hits in a two-column grid, with optional start
 * date, end date and promotion filters picked in a bottom sheet. Typing three or more characters,
 * or pressing the keyboard search action, sends the query and the current filter fields to the
 * search view model. Results come back through a state-and-data pair, and the state decides which
 * one of four layouts is visible: searching, no data, start prompt or results. Filter values live
 * in this activity's fields and in SearchFiltered. A separate live-status request on each resume
 * shows or hides a banner that opens the live stream chooser.
 */
package tv.elvitix.app.ui.search

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.databinding.ActivitySearchBinding
import tv.elvitix.app.ui.adapter.RecyclerViewAdapter
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity
import tv.elvitix.app.ui.promotions.PromotionsViewModel
import tv.elvitix.app.ui.search.filter.SearchFilterBottomSheet
import tv.elvitix.app.ui.search.filter.SearchFiltered
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew
import tv.elvitix.app.utils.GridSpacingItemDecoration
import tv.elvitix.app.utils.Utils
import tv.elvitix.app.utils.hideKeyboard
import tv.bellario.utils.viewmodels.IsLiveViewModel
import tv.bellario.utils.viewmodels.SearchEnum
import tv.bellario.utils.viewmodels.SearchViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class SearchActivityNew : Hilt_SearchActivityNew() {

    // region Variables
    private var _binding: ActivitySearchBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * setContentView.
     */
    private val binding: ActivitySearchBinding get() = _binding!!

    internal val viewModel: SearchViewModel by viewModels()
    private val promotionViewModel: PromotionsViewModel by viewModels()
    private val isLiveViewModel: IsLiveViewModel by viewModels()

    /**
     * This default instance is replaced in setViews by a click-enabled adapter before anything is
     * attached to the list.
     */
    private var recyclerViewAdapter = RecyclerViewAdapter()

    internal var searchFilterBottomSheet: BottomSheetDialogFragment? = null

    /**
     * Empty or null dates mean no date bound; filterPromotion 0 means no promotion, and -1 is set
     * briefly when the filter is closed.
     */
    internal var filterStartDate: String? = ""
    internal var filterEndDate: String? = ""
    internal var filterPromotion: Int = 0
    internal var searchedText: String? = ""
    // endregion

    // region Override Functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        // Starts each search screen with the shared filter state cleared, matching the empty
        // filter fields above.
        SearchFiltered.clearAllFilter()

        // Requests promotion suggestions only while the shared list is empty; the observer on
        // autoCompletePromotionLiveData fills it, so later openings reuse the stored list.
        if (SearchFiltered.autoCompletePromotionList.isEmpty()) {
            promotionViewModel.getAutoCompletePromotions("")
        }

        // setViews must run first because it creates the adapter that the success observer submits
        // lists to.
        setViews()
        bindObservers()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume so the live banner reflects the current status after
        // returning from another screen.
        isLiveViewModel.isLive()
    }
    // endregion

    // region Setup Functions
    private fun setViews() {
        showStartSearchAnimation(true)

        // setting up recyclerview
        binding.searchRecyclerView.apply {
            layoutManager = GridLayoutManager(this@SearchActivityNew, 2)
            // On click, opens the details screen with the tapped item's hash; a null item passes a
            // null extra.
            recyclerViewAdapter = RecyclerViewAdapter(true, onItemClick = { data, _ ->
                val intent = Intent(context, VodDetailsActivityNew::class.java)
                intent.putExtra(VodDetailsActivityNew.hash, data?.hash)
                context.startActivity(intent)
            })
            adapter = recyclerViewAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.grid_spacing),
                    true
                )
            )
        }

        // Handle search on keyboard's "Search" action
        binding.tieSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Sends the trimmed text, but searchQuery skips the request when it equals the
                // view model's last query.
                searchQuery(v.text.toString().trim())
                true
            } else
                false
        }

        // Handle search as user types
        binding.tieSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The length check uses the untrimmed text, so "a  " (3 characters) passes and
                // searches for "a". Unlike searchQuery, this path does not compare with the
                // previous query, so every qualifying keystroke starts a new search.
                if (s.toString().length > 2) {
                    showStartSearchAnimation(false)
                    showLoadingAnimationWithText(true)

                    searchedText = s.toString().trim()
                    viewModel.newSearch(s.toString().trim(), filterStartDate, filterEndDate, filterPromotion)

                } else {

                    // Empty text shows the default prompt; one or two characters show the
                    // minimum-length prompt instead.
                    if (s == null || s.isEmpty()) {
                        searchedTextShow(false)
                        showStartSearchAnimation(
                            true,
                        )
                    } else {
                        searchedTextShow(false)
                        showStartSearchAnimation(
                            true,
                            "Enter minimum 3 Characters to start your search."
                        )
                    }

                    // Cancels the running search job so it is not left going after the text drops
                    // below three characters.
                    viewModel.searchJob?.cancel()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Handle filter actions
        binding.btnSearchFilter.setOnClickListener {
            // A new sheet is built on each click; its apply callback copies the chosen values,
            // turning a null promotion into 0.
            searchFilterBottomSheet =
                SearchFilterBottomSheet(onApplyClick = { startDate, endDate, promotionId ->
                    filterStartDate = startDate
                    filterEndDate = endDate
                    filterPromotion = promotionId ?: 0

                    binding.tvCloseFilter.visibility =
                        if (filterStartDate.isNullOrBlank() && filterEndDate.isNullOrBlank() && filterPromotion < 0) GONE else VISIBLE

                    binding.tvCloseFilter.visibility =
                        if (!filterStartDate.isNullOrBlank() || !filterEndDate.isNullOrBlank() || filterPromotion > 0) VISIBLE else GONE

                    if (!searchedText.isNullOrEmpty()) {
                        // Re-runs the last query with the new filters only if a query has been
                        // entered; otherwise the filters wait for the next search.
                        viewModel.newSearch(searchedText ?: "", filterStartDate, filterEndDate, filterPromotion)
                    }

                    searchFilterBottomSheet?.dismiss()
                })

            searchFilterBottomSheet?.show(supportFragmentManager, SearchFilterBottomSheet.TAG)
        }

        binding.icBack.setOnClickListener {
            onBackPressed()
        }

        // Resets every filter. filterPromotion becomes 0 only when a query exists and is re-run
        // here; otherwise it stays -1 and is what the next typed search sends.
        binding.tvCloseFilter.setOnClickListener {
            filterStartDate = ""
            filterEndDate = ""
            filterPromotion = -1

            SearchFiltered.clearAllFilter()

            binding.tvCloseFilter.visibility = GONE

            if (!searchedText.isNullOrEmpty()) {
                if(filterPromotion == -1) filterPromotion = 0
                viewModel.newSearch(searchedText ?: "", filterStartDate, filterEndDate, filterPromotion)
            }
        }

        binding.tvIsLive.setOnClickListener {
            LiveStreamChooseActivity.launchActivity(this)
        }
    }

    /**
     * Shows the stored query in upper case, for example "cats" becomes RESULTS FOR 'CATS'.
     */
    private fun searchedTextShow(show: Boolean) {
        if (show) {
            binding.tvResult.visibility = VISIBLE
            binding.tvResult.text = "RESULTS FOR '${searchedText?.uppercase()}'"
        } else {
            binding.tvResult.visibility = GONE
        }
    }

    // Function to perform the search based on the provided query
    private fun searchQuery(query: String) {
        // The keyboard is hidden even when the query is unchanged and no search is sent.
        hideKeyboard(binding.tieSearch)

        if (viewModel.searchedQuery != query) {
            searchedText = query
            viewModel.newSearch(query, filterStartDate, filterEndDate, filterPromotion)
        }
    }

    private fun bindObservers() {
        // Observe itemMutableLiveData to handle different UI states
        viewModel.itemMutableLiveData.observe(this) { (state, data) ->
            when (state) {
                SearchEnum.SUCCESS -> {
                    searchedTextShow(true)
                    binding.searchingLayout.visibility = GONE
                    binding.NoDataLayout.visibility = GONE
                    binding.startSearchLayout.visibility = GONE
                    binding.searchRecyclerView.visibility = VISIBLE

                    data?.let {
                        recyclerViewAdapter.submitList(it)
                    }
                }

                SearchEnum.LOADING -> {
                    showLoadingAnimationWithText(true)
                }

                // NODATA and ERROR both show the same no-data layout.
                SearchEnum.NODATA -> {
                    showNoDataAnimationWithText(true)
                }

                SearchEnum.ERROR -> {
                    showNoDataAnimationWithText(true)
                }

                else -> {
                    // Handle the case where `state` is null or an unhandled value
                }
            }
        }

        promotionViewModel.autoCompletePromotionLiveData.observe(this) {
            // Stores the suggestions in the shared list that onCreate checks before requesting
            // them again.
            SearchFiltered.autoCompletePromotionList = it.suggestions.toMutableList()
        }

        isLiveViewModel.isLiveStreamDetailsLiveData.observe(this) {
            // When a stream is live, the banner text is built from two string resources through
            // Utils.setBoldUnderline; otherwise it is hidden.
            if (it.is_live) {
                val text = getString(R.string.live_stream_started)
                val purpleText = getString(R.string.live_stream_click_here)
                Utils.setBoldUnderline(binding.tvIsLive, text, purpleText)
                binding.tvIsLive.visibility = VISIBLE
            } else {
                binding.tvIsLive.visibility = GONE
            }
        }

        // Any error from the live check hides the banner rather than leaving it in its last state.
        isLiveViewModel.onError.observe(this){
            binding.tvIsLive.visibility = GONE
        }
    }
    // endregion

    // region Helper Functions
    private fun showLoadingAnimationWithText(animationLoading: Boolean) {
        // Acts only on true; passing false leaves the current layout unchanged. The same holds for
        // showNoDataAnimationWithText.
        if (animationLoading) {
            binding.searchingLayout.visibility = VISIBLE
            binding.NoDataLayout.visibility = GONE
            binding.startSearchLayout.visibility = GONE
            binding.searchRecyclerView.visibility = GONE
        }
    }

    private fun showNoDataAnimationWithText(noDataAnimation: Boolean) {
        if (noDataAnimation) {
            binding.searchingLayout.visibility = GONE
            binding.NoDataLayout.visibility = VISIBLE
            binding.startSearchLayout.visibility = GONE
            binding.searchRecyclerView.visibility = GONE
        }
    }

    /**
     * False shows the results list with whatever data it already holds. While typing, the loading
     * layout set right after it replaces this.
     */
    private fun showStartSearchAnimation(startSearchAnimation: Boolean, showMinimumCharText: String = "") {
        if (startSearchAnimation) {
            binding.searchingLayout.visibility = GONE
            binding.NoDataLayout.visibility = GONE
            binding.startSearchLayout.visibility = VISIBLE
            binding.searchRecyclerView.visibility = GONE

            // An empty message selects the default start-search string resource; any other text is
            // shown as given.
            if(showMinimumCharText.isEmpty()) {
                binding.tvStartSearch.text = getString(R.string.start_your_search)
            }else {
                binding.tvStartSearch.text = showMinimumCharText
            }
        } else {
            binding.searchingLayout.visibility = GONE
            binding.NoDataLayout.visibility = GONE
            binding.startSearchLayout.visibility = GONE
            binding.searchRecyclerView.visibility = VISIBLE
        }
    }

    // call onBackPressed of activity
    override fun onBackPressed() {
        super.onBackPressed()
        // Sets the exit slide animations, then calls finishAfterTransition after the default back
        // handling.
        overridePendingTransition(R.anim.slideoutleft, R.anim.slideoutright)
        finishAfterTransition()
    }
    // endregion
}
