/*
 * Declares what a VOD category screen observes: category rows, each paired with its own paged
 * items, a loading state, and the call that loads them.
 */
package tv.elvitix.app.ui.ondemand.vod

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

interface VodCategoryInterface {
    val vodCategoryItem: StateFlow<List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>>
    val state: StateFlow<VodCategoryScreenState>
    fun getVodCategory()
}
