/*
 * Fills a lazy row with one promotion card per index, passing each event and the category name to
 * the activity's PromotionItemCard, which also gets the row's item count.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.compose.foundation.lazy.LazyListScope

import tv.bellario.network.models.promotions_details.MainEvents

internal class NewCategoryRowContent(
    private val promotionItemsCount: Int,
    private val promotionItems: List<MainEvents>,
    private val activity: PromotionDetailsActivity,
    private val category: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // promotionItemsCount must not exceed promotionItems.size, because each index from 0 to
        // count − 1 reads the list directly.
        lazyRow.items(
            count = promotionItemsCount,
        ) { index ->
            val item = promotionItems[index]
            if (item != null) {
                activity.PromotionItemCard(item, category, promotionItemsCount)
            }
        }
    }
}
