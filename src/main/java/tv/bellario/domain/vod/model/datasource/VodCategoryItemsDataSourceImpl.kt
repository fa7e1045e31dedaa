/*
 * Wraps VodCategoryItemsPagingSource in a Pager to expose category items as a Flow of PagingData.
 */
package tv.bellario.domain.vod.model.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import tv.bellario.network.api.API
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

class VodCategoryItemsDataSourceImpl(
    private val api: API,
    private val dispatcher: CoroutineDispatcher
) : VodCategoriesItemsDataSource {

    override fun fetchCategoryItems(endpointUrl: String): Flow<PagingData<VodCategoryItem>> {
        // Requests five items per page without placeholders; the lambda builds a new paging source
        // on every refresh, because Paging cannot reuse an invalidated one.
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                VodCategoryItemsPagingSource(
                    api = api,
                    dispatcher = dispatcher,
                    endpointUrl = endpointUrl
                )
            },
        ).flow
    }
}
