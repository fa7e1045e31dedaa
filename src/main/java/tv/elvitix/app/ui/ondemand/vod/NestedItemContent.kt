/*
 * Renders one row of the outer category list: the index picks a category and its paging flow from
 * items, and each row gets a fresh VodDetailsClick built from the same context and activity.
 */
package tv.elvitix.app.ui.ondemand.vod

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tv.elvitix.app.ui.main.MainActivity
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

@Suppress("ktlint:standard:function-naming")
internal class NestedItemContent(
    private val items: List<Pair<Category, Flow<PagingData<VodCategoryItem>>>>,
    private val context: Context,
    private val activity: MainActivity?,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the list lookup throws.
        val content = items[index]
        val category = content.first
        NewCategoryItem(
            category,
            content.second,
            VodDetailsClick(context, activity),
        )
    }
}
