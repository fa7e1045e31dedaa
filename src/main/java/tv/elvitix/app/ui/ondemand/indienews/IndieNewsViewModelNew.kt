/*
 * Exposes a cached paged news list and loads one news item's details by slug, reporting progress
 * through a loading flag. Each request sets loading, runs the details use case in viewModelScope,
 * and clears loading on success, failure or exception, publishing details only on success.
 */
package tv.elvitix.app.ui.ondemand.indienews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.indienews.domain.usecases.IndieNewsDetailsUseCase
import tv.bellario.domain.indienews.domain.usecases.IndieNewsUseCaseWithPaging
import tv.bellario.network.models.news_post.NewsData
import tv.bellario.network.models.news_post.NewsDetails

class IndieNewsViewModelNew @Inject constructor(
    private val indieNewsUseCaseWithPaging: IndieNewsUseCaseWithPaging,
    private val indieNewsDetailsUseCase: IndieNewsDetailsUseCase,
) : ViewModel(), IndieNewsHandler {

    /**
     * Built on first access and cached in viewModelScope, so collectors share one paged stream
     * that survives recollection until the view model is cleared.
     */
    override val indieNewsPagingDataFlow: Flow<PagingData<NewsData>> by lazy {
        indieNewsUseCaseWithPaging().cachedIn(viewModelScope)
    }

    internal var currentState = NewsScreenState()
        private set

    override val indieNewsDetails = MutableStateFlow<NewsDetails?>(null)

    /**
     * Clears loading when the details coroutine throws, so the screen does not stay stuck loading.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        state.value = currentState.copy(
            loading = false
        )
    }


    override val state: MutableStateFlow<NewsScreenState> = MutableStateFlow(currentState)

    override fun onNewsDetailsData(slug: String) {
        state.value = currentState.copy(
            loading = true
        )

        viewModelScope.launch(errorHandler) {
            val data = indieNewsDetailsUseCase(slug)
            if (data.isSuccess) {
                state.value = currentState.copy(
                    loading = false
                )
                indieNewsDetails.value = data.getOrNull()
            }
            // A failed result only clears loading; previously published details stay in place.
            if (data.isFailure) {
                state.value = currentState.copy(
                    loading = false
                )
            }
        }
    }
}
