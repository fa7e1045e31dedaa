/*
 * Confirms a purchase either for a stream by id or for a VOD by hash through the use cases. Both
 * paths feed the same success and error LiveData. Each call launches its own coroutine in
 * viewModelScope, so the call that finishes last sets the value, and observers cannot tell which
 * confirmation a response belongs to.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.purchase_event.domain.usecases.PurchaseEventUseCases
import tv.bellario.network.models.purchase.PurchaseEventResponse

class PurchaseEventViewModel @Inject constructor(private val purchaseEventUseCases: PurchaseEventUseCases) : ViewModel() {

    /**
     * The lambda reads _onError only when an exception occurs, which is after construction, so the
     * field declared below it is already initialised by then.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _onError.value = "There is some error, Please try again later!"
    }
    val eventPurchaseOnError: LiveData<String>
        get() = _onError
    private val _onError = MutableLiveData<String>()

    val eventPurchaseLiveData: LiveData<PurchaseEventResponse>
        get() = _eventPurchaseLiveData
    private val _eventPurchaseLiveData = MutableLiveData<PurchaseEventResponse>()
    fun confirmPurchaseEvent(streamId: Int) {
        viewModelScope.launch(errorHandler) {

            val result = purchaseEventUseCases.invoke(streamId)
            if (result.isSuccess) {
                _eventPurchaseLiveData.value = result.getOrNull()
            }

            if (result.exceptionOrNull() != null) {
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }


    fun confirmPurchaseVOD(eventHash: String) {
        viewModelScope.launch(errorHandler) {

            // Result handling matches confirmPurchaseEvent. A VOD confirmation overwrites any
            // earlier stream response in the shared LiveData.
            val result = purchaseEventUseCases.confirmVod(eventHash)
            if (result.isSuccess) {
                _eventPurchaseLiveData.value = result.getOrNull()
            }

            if (result.exceptionOrNull() != null) {
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }
}
