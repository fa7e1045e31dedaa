package tv.elvitix.app.ui.ondemand.vod

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

// Gives every row its category's slug as key.
@Suppress("ktlint:standard:function-naming")
internal object CategorySlugKey : (Pair<Category, Flow<PagingData<VodCategoryItem>>>) -> String {
    /**
     * The key comes from the row's category, so asking again for the same row returns the same key
     * and the row keeps its remembered state.
     */
    override fun invoke(item: Pair<Category, Flow<PagingData<VodCategoryItem>>>): String = item.first.slug
}
