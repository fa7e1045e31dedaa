/*
 * Renders one card of a category row by looking the item up in the paging items and handing it,
 * with the row's category, to VodItemCard.
 */
package tv.elvitix.app.ui.ondemand.vod

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

@Suppress("ktlint:standard:function-naming")
internal class NewCategoryItemContent(
    private val vodCategoryItems: LazyPagingItems<VodCategoryItem>,
    private val category: Category,
    private val onCardItemClick: (VodCategoryItem) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexing also tells paging to load nearby pages; a null result, an item not yet loaded,
        // draws no card for that slot.
        vodCategoryItems[index]?.let { vodItem ->
            val onClick =
                remember(onCardItemClick) { { vodItemCard: VodCategoryItem -> onCardItemClick(vodItemCard) } }
            VodItemCard(
                vodItem,
                category,
                onClick,
            )
        }
    }
}
