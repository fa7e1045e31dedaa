/*
 * Loads VOD category rows through a paging use case and exposes them, with a loading flag, as
 * state flows. getVodCategory replaces the whole row list, while the watch-list and
 * continue-watching calls each replace a single row by index, so that row must already exist.
 * Every state update copies currentState, which is never reassigned, so only loading ever changes.
 * An uncaught failure in any launched coroutine clears loading through errorHandler.
 */
package tv.elvitix.app.ui.ondemand.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.vod.domain.usecases.VodUseCaseWithPaging
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

class VodCategoryViewModel @Inject constructor(
    private val vodCategoryUseCase: VodUseCaseWithPaging
) : ViewModel(), VodCategoryInterface {

    var currentState = VodCategoryScreenState()

    /**
     * Catches exceptions from the coroutines launched below, including a bad row index, and sets
     * loading to false.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        state.value = currentState.copy(loading = false)
    }

    override val vodCategoryItem = MutableStateFlow<List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>>(
        ArrayList()
    )

    override val state = MutableStateFlow(currentState)

    override fun getVodCategory() {
        state.value = currentState.copy(loading = true)
        viewModelScope.launch(errorHandler) {
            val result = vodCategoryUseCase.invoke(this)
            result.onSuccess {
                vodCategoryItem.value = it
                // Loading stays true for two more seconds after the rows are published, then
                // clears.
                delay(2000)
                state.value = currentState.copy(loading = false)
            }
            result.onFailure {
                state.value = currentState.copy(loading = false)
            }
        }
    }

    fun getWatchListItems(category: Category?, watchListRowPosition: Int) {
        viewModelScope.launch(errorHandler) {
            val watchList = vodCategoryUseCase.getWatchListItems(this, category)
            watchList.onSuccess {
                updateSpecificRowItem(it, watchListRowPosition)
            }
        }
    }

    fun getContinueWatchingItems(category: Category?, continueWatchingRowPosition: Int) {
        viewModelScope.launch(errorHandler) {
            val vodContinueWatching = vodCategoryUseCase.getVodContinueWatchingItems(this, category)
            vodContinueWatching.onSuccess {
                updateSpecificRowItem(it, continueWatchingRowPosition)
            }
        }
    }

    private fun updateSpecificRowItem(newItem: Pair<Category, Flow<PagingData<VodCategoryItem>>>, rowPosition: Int) {
        val updatedItems = vodCategoryItem.value.toMutableList()
        // Throws if rowPosition is outside the current list; for example, index 3 fails when only
        // three rows exist.
        updatedItems[rowPosition] = newItem
        vodCategoryItem.value = updatedItems
    }
}
