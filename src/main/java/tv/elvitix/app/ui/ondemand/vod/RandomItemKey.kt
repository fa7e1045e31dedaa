package tv.elvitix.app.ui.ondemand.vod

import androidx.paging.PagingData
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.models.vod.Category
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

// Gives every row a fresh random key.
@Suppress("ktlint:standard:function-naming")
internal object RandomItemKey : (Pair<Category, Flow<PagingData<VodCategoryItem>>>) -> String {
    /**
     * Each call makes a new UUID and ignores the pair, so two calls for the same row never return
     * the same key.
     */
    override fun invoke(item: Pair<Category, Flow<PagingData<VodCategoryItem>>>): String = UUID.randomUUID().toString()
}
