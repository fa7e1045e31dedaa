/*
 * Contract for turning a category endpoint URL into a paged flow of category items.
 */
package tv.bellario.domain.vod.model.datasource

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

interface VodCategoriesItemsDataSource {
    fun fetchCategoryItems(endpointUrl: String): Flow<PagingData<VodCategoryItem>>
}
