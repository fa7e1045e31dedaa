/*
 * Serves as a lazy column's content lambda and adds one item per category pair. Each item's
 * content type and drawing are resolved by index through the two lambda classes.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.compose.foundation.lazy.LazyListScope
import tv.bellario.network.models.promotions_details.MainEvents

class RowItemsList(
    private val list: List<Pair<String, List<MainEvents>>>,
    private val activity: PromotionDetailsActivity,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null key, items are keyed by position, so reordering the list rebinds rows by
        // index.
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = RowItemsContentTypeLambda(list),
            itemContent = RowItemsItemLambda(
                items = list,
                activity = activity,
            ),
        )
    }
}
