/*
 * Loads promotion details for an endpoint through the use case in viewModelScope and exposes them
 * as read-only LiveData. A separate LiveData carries a fixed error message. A failed Result and an
 * exception thrown out of the coroutine both set that same message, so observers watch onError for
 * every failure.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.promotions_detail.domain.usecases.PromotionsDetailsUseCase
import tv.bellario.network.models.promotions_details.PromotionsDetails

class PromotionDetailsViewModel @Inject constructor(
    private val promotionsDetailsUseCase: PromotionsDetailsUseCase
) : ViewModel() {

    /**
     * Handles exceptions that escape the launched coroutine, rather than ones returned inside a
     * Result, and turns them into the same message.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _onError.value = "There is some error, Please try again later!"
    }

    private val _promotionDetails = MutableLiveData<PromotionsDetails>()
    val promotionDetails: LiveData<PromotionsDetails>
        get() = _promotionDetails
    private val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError


    fun getPromotionDetails(endPoint:String) {
        viewModelScope.launch(errorHandler) {
            val result = promotionsDetailsUseCase.invoke(endPoint)
            // A successful Result never holds an exception, so at most one of these two branches
            // runs per call.
            if (result.isSuccess){
                _promotionDetails.value = result.getOrNull()
            }

            if (result.exceptionOrNull() != null){
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }
}
