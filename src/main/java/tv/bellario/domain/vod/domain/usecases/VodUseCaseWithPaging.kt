/*
 * Exposes paged VOD content as invocable actions that hand the caller's coroutine scope straight
 * to the repository. Invoking it yields one paging flow per category. The other two methods each
 * yield a single category paired with its flow, one for the watch list and one for
 * continue-watching, and pass a possibly null category through unchanged.
 */
package tv.bellario.domain.vod.domain.usecases

import javax.inject.Inject

import androidx.paging.PagingData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import tv.bellario.domain.vod.model.VodRepository
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

class VodUseCaseWithPaging @Inject constructor(private val vodRepository: VodRepository) {

    suspend operator fun invoke(viewModelScope: CoroutineScope): Result<List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>> {
        return vodRepository.getVodCategoriesWithItems(viewModelScope)
    }
    suspend fun getWatchListItems(viewModelScope: CoroutineScope,category: Category?): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>> {
        return vodRepository.getVodWatchListItems(viewModelScope = viewModelScope, category = category)
    }
    suspend fun getVodContinueWatchingItems(viewModelScope: CoroutineScope,category: Category?): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>> {
        return vodRepository.getVodContinueWatchingItems(viewModelScope = viewModelScope, category = category)
    }

}
