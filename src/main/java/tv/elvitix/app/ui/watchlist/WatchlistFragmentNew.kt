/*
 * Shows the user's watchlist as a two-column grid, loaded from WatchlistViewModel when the view is
 * created and reloaded when the details screen reports a watchlist change. Observers bound in
 * onCreateView hide the spinner on each result or error, then show either the grid or the no-data
 * layout. Tapping an item opens the details screen through the activity result contract, passing
 * the item's hash.
 */
package tv.elvitix.app.ui.watchlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.databinding.FragmentWatchlistBinding
import tv.elvitix.app.ui.adapter.RecyclerViewAdapter
import tv.elvitix.app.ui.voddetails.VodDetailsActivityResultContract
import tv.elvitix.app.utils.GridSpacingItemDecoration
import tv.elvitix.app.utils.toast
import tv.bellario.utils.viewmodels.WatchlistViewModel

@AndroidEntryPoint(Fragment::class)
class WatchlistFragmentNew : Hilt_WatchlistFragmentNew() {

    private var _binding: FragmentWatchlistBinding? = null
    private val viewModel: WatchlistViewModel by viewModels()
    /**
     * initViews replaces this adapter, and the observers read this field only when data arrives,
     * so lists go to the adapter attached to the grid.
     */
    private var recyclerViewAdapter = RecyclerViewAdapter()
    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * started, as the activity result API requires.
     */
    private val detailsActivityContract =
        registerForActivityResult(VodDetailsActivityResultContract()) { args ->
            if (args?.watchListRefresh == true) {
                // Reloads only when the details result carries watchListRefresh set to true; a
                // null result or a false flag leaves the current grid as it is.
                viewModel.getWatchlist()
            }
        }

    // Only valid from onCreateView, which inflates the layout, until onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWatchlistBinding.inflate(inflater, container, false)
        bindObserver()
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Starts in the loading state; one of the observers later hides the spinner.
        binding.NoDataLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.getWatchlist()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means any use of binding after this point fails instead of touching
        // a destroyed view.
        _binding = null
    }

    private fun bindObserver() {
        viewModel.watchListLiveData.observe(viewLifecycleOwner) { watchData ->
            binding.progressBar.visibility = View.GONE
            // Treats both a null and an empty events list as no data.
            if (!watchData.events.isNullOrEmpty()) {
                showNoDataView(false)
                // Null entries are removed, so a list holding only nulls still shows the grid,
                // with no items.
                watchData.events?.let { recyclerViewAdapter.submitList(it.filterNotNull()) }
            } else {
                showNoDataView(true)
            }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            requireContext().toast(it)
            showNoDataView(true)
        }
    }

    private fun showNoDataView(show: Boolean) {
        if (show) {
            binding.NoDataLayout.visibility = View.VISIBLE
            binding.rvWatchList.visibility = View.GONE
        } else {
            binding.NoDataLayout.visibility = View.GONE
            binding.rvWatchList.visibility = View.VISIBLE
        }

    }

    private fun initViews() {

        binding.rvWatchList.apply {
            // The span count of 2 must match the span count passed to the spacing decoration
            // below.
            layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerViewAdapter = RecyclerViewAdapter(true) { data, _ ->
                detailsActivityContract.launch(data?.hash)
            }
            adapter = recyclerViewAdapter
            //SPACING
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    resources.getDimensionPixelSize(R.dimen.grid_spacing),
                    true
                )
            )
        }

    }

}
