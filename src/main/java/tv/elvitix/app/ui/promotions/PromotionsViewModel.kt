/*
 * Fetches promotion lists and search suggestions through PromotionsUseCase and exposes them to the
 * UI. getPromotions cancels any earlier list request, then raises the loading flag and publishes
 * the result. The flag is cleared on success, on a failed Result, or through errorHandler when an
 * exception escapes. Suggestions go to LiveData, and both kinds of request report failures through
 * the shared onError text.
 */
package tv.elvitix.app.ui.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.promotions.FilterType
import tv.bellario.domain.promotions.domain.usecases.PromotionsUseCase
import tv.bellario.network.models.promotions.AutoCompletePromotionMain
import tv.bellario.network.models.promotions.MainPromotions

class PromotionsViewModel @Inject constructor(
    private val promotionsUseCase: PromotionsUseCase
) : ViewModel(), PromotionsInterface {

    var promotionAPIJob: Job? = null
    private var autoCompleteJob: Job? = null
    /**
     * Never reassigned, so each emitted state is this default copied with only loading changed.
     */
    private var currentState: PromotionsScreenState = PromotionsScreenState()

    // Clears the loading flag when a launched request fails unexpectedly
    private val errorHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // Runs for exceptions thrown out of either launched coroutine and leaves onError
            // unchanged.
            override fun handleException(context: CoroutineContext, exception: Throwable) {

                state.value = currentState.copy(
                    loading = false
                )
            }
        }
    /**
     * Null until the first successful response; each later filter's result replaces it.
     */
    override val promotionsItem: MutableStateFlow<MainPromotions?> = MutableStateFlow(null)
    override val state: MutableStateFlow<PromotionsScreenState> = MutableStateFlow(currentState)
    /**
     * A StateFlow does not emit a value equal to its current one, so the same message set twice
     * gives collectors no new value.
     */
    override val onError = MutableStateFlow("")

    private val _autoCompletePromotionMutableLiveData: MutableLiveData<AutoCompletePromotionMain> =
        MutableLiveData()
    val autoCompletePromotionLiveData: LiveData<AutoCompletePromotionMain> =
        _autoCompletePromotionMutableLiveData

    override fun getPromotions(filter: FilterType) {
        // Cancelling the previous job means a slower, earlier filter can't overwrite the newest
        // filter's result.
        promotionAPIJob?.cancel()
        state.value = currentState.copy(
            loading = true
        )
        promotionAPIJob = viewModelScope.launch(errorHandler) {
            val promotions = promotionsUseCase.getPromotions(filter)
            // A Result is either a success or a failure, so exactly one of the two checks below
            // runs.
            if (promotions.isSuccess) {
                val promotionsMain = promotions.getOrThrow()
                state.value = currentState.copy(
                    loading = false
                )
                promotionsItem.value = promotionsMain
            }

            if (promotions.exceptionOrNull() != null) {
                state.value = currentState.copy(
                    loading = false
                )
                onError.value = "There is some error, please try again later!"
            }
        }
    }

    /**
     * Suggestions are posted to the LiveData and never set the loading flag; only errorHandler
     * touches it here, by clearing it.
     */
    override fun getAutoCompletePromotions(query: String) {
        // A newer query cancels the older request, so its late answer can't replace newer
        // suggestions.
        autoCompleteJob?.cancel()
        autoCompleteJob = viewModelScope.launch(errorHandler) {
            val promotions = promotionsUseCase.getAutoCompletePromotions(query)
            if (promotions.isSuccess) {
                val promotionsMain = promotions.getOrThrow()
                _autoCompletePromotionMutableLiveData.value = promotionsMain
            }
            if (promotions.exceptionOrNull() != null) {
                onError.value = "There is some error, please try again later!"
            }
        }
    }

}
