/*
 * Renders each entry of a lazy list of category rows by passing its category name and event list
 * to the activity's NewCategoryItemForPromotionRow. The item scope is not used.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import tv.bellario.network.models.promotions_details.MainEvents

internal class RowItemsItemLambda(
    private val items: List<Pair<String, List<MainEvents>>>,
    private val activity: PromotionDetailsActivity
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        activity.NewCategoryItemForPromotionRow(item.first, item.second)
    }
}
