/*
 * Turns the API's category list into paged item streams. Every method calls api.getVodCategories()
 * afresh. For each chosen category it asks VodCategoriesItemsDataSource for a paging flow by
 * endpoint_url, then applies cachedIn with the caller's scope so loaded pages are shared among
 * collectors while that scope lives. The single-category methods pick a category by slug from the
 * server list, else use the caller's category.
 */
package tv.bellario.domain.vod.model

import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import tv.bellario.domain.vod.model.datasource.VodCategoriesItemsDataSource
import tv.bellario.network.api.API
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod.VodCategories
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

class VodRepositoryImpl @Inject constructor(
    private val api: API,
    private val vodCategoriesItemsDataSource: VodCategoriesItemsDataSource
) : VodRepository {

    override suspend fun getVodCategories(): Result<VodCategories> {
        val response = api.getVodCategories()
        // A successful status with a null body counts as failure; the !! below relies on this
        // check.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getVodCategoriesData failed"))
        }
    }

    override suspend fun getVodCategoriesWithItems(
        viewModelScope: CoroutineScope
    ): Result<List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>> {
        val response = api.getVodCategories()
        val categoryItemsFlowPair =
            mutableListOf<Pair<Category, Flow<PagingData<VodCategoryItem>>>>()

        // Unlike getVodCategories, a failed response still gives success here: both branches
        // return the same list, so a 500 reply yields Result.success with an empty list.
        return if (response.isSuccessful && response.body() != null) {
            // Pairs keep the server's category order; a null categories field adds no pairs.
            response.body()?.categories?.forEach { category ->
                val flow = vodCategoriesItemsDataSource
                    .fetchCategoryItems(category.endpoint_url)
                    .cachedIn(viewModelScope)
                categoryItemsFlowPair.add(Pair(category, flow))
            }
            Result.success(categoryItemsFlowPair)
        } else {
            Result.success(categoryItemsFlowPair)
        }
    }

    override suspend fun getVodWatchListItems(
        viewModelScope: CoroutineScope,
        category: Category?,
    ): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>> {
        val response = api.getVodCategories()
        return if (response.isSuccessful && response.body() != null) {
            // The server's entry wins: the first category whose slug is exactly "watchlist" is
            // used even when a category argument was passed.
            val watchListCategory =
                response.body()?.categories?.firstOrNull { it.slug == "watchlist" }

            if (watchListCategory != null) {
                val flow =
                    vodCategoriesItemsDataSource.fetchCategoryItems(watchListCategory.endpoint_url)
                        .cachedIn(viewModelScope)
                // This early return skips the fallback below.
                return Result.success(Pair(watchListCategory, flow))
            }

            // Not in the server list: fall back to the category passed by the caller
            val flow =
                vodCategoriesItemsDataSource.fetchCategoryItems(category?.endpoint_url ?: "")
                    .cachedIn(viewModelScope)
            // Failure here only when neither the server list nor the caller supplied a category.
            if (category != null) {
                Result.success(Pair(category, flow))
            } else {
                Result.failure(Throwable("There is some error, please try again later"))
            }
        } else {
            // Same message as the null-category case, so callers cannot tell a failed response
            // from a missing category.
            Result.failure(Throwable("There is some error, please try again later"))
        }
    }

    override suspend fun getVodContinueWatchingItems(
        viewModelScope: CoroutineScope,
        category: Category?
    ): Result<Pair<Category, Flow<PagingData<VodCategoryItem>>>> {
        val response = api.getVodCategories()
        return if (response.isSuccessful && response.body() != null) {
            // Same lookup as getVodWatchListItems, with slug "continue_watching".
            val continueWatchingCategory =
                response.body()?.categories?.firstOrNull { it.slug == "continue_watching" }
            continueWatchingCategory?.let {
                val flow =
                    vodCategoriesItemsDataSource.fetchCategoryItems(it.endpoint_url).cachedIn(viewModelScope)
                // This return leaves the whole function, not just the let lambda, so the fallback
                // never runs once the slug matches.
                return Result.success(Pair(it, flow))
            }

            // Not in the server list: fall back to the category passed by the caller
            val flow =
                vodCategoriesItemsDataSource.fetchCategoryItems(category?.endpoint_url ?: "")
                    .cachedIn(viewModelScope)
            if (category != null) {
                Result.success(Pair(category, flow))
            } else {
                Result.failure(Throwable("There is some error, please try again later"))
            }
        } else {
            Result.failure(Throwable("There is some error, please try again later"))
        }
    }
}
