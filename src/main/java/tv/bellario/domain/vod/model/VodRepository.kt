/*
 * Declares the video-on-demand data contract: fetch the category list, or pair categories with
 * paged item flows that are cached in the caller's coroutine scope.
 */
package tv.bellario.domain.vod.model

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod.VodCategories
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

interface VodRepository {
    suspend fun getVodCategories(): Result<VodCategories>

    /**
     * Each flow in the list belongs to the Category it is paired with.
     */
    suspend fun getVodCategoriesWithItems(
        viewModelScope: CoroutineScope
    ): Result<List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>>

    /**
     * Both single-category methods take an optional category to use when the server list lacks the
     * one they look for.
     */
    suspend fun getVodWatchListItems(
        viewModelScope: CoroutineScope,
        category: Category?,
    ): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>>

    suspend fun getVodContinueWatchingItems(
        viewModelScope: CoroutineScope,
        category: Category?,
    ): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>>
}
