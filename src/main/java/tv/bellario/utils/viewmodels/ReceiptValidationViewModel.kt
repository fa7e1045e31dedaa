/*
 * Validates purchase receipts through the injected use cases in viewModelScope and reports the
 * outcome on two LiveData streams. Each validate method launches a coroutine and calls the use
 * case. On success it posts the response body to receiptValidationLiveData. On a failed Result it
 * posts the exception message to errorLiveData. Anything thrown rather than returned goes to
 * errorHandler, which posts a fixed message. A call updates only one stream, so observers need to
 * watch both.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import tv.bellario.domain.purchases.usecase.PurchasesUseCases

class ReceiptValidationViewModel @Inject constructor(
    private val purchasesUseCases: PurchasesUseCases
) : ViewModel() {

    private val _receiptValidationMutableLiveData = MutableLiveData<ResponseBody>()
    val receiptValidationLiveData: LiveData<ResponseBody> = _receiptValidationMutableLiveData

    private val _errorMutableLiveData = MutableLiveData<String>()
    val errorLiveData: LiveData<String> = _errorMutableLiveData

    /**
     * numberOfTokens has a default but purchaseType does not, so a caller that skips
     * numberOfTokens must pass purchaseType by name.
     */
    fun validateReceipt(productId:String,purchaseToken:String,numberOfTokens : Int=0 ,purchaseType : String) {
        viewModelScope.launch(errorHandler) {
            val result=purchasesUseCases(productId, purchaseToken,numberOfTokens,purchaseType)
            if (result.isSuccess) {
                 _receiptValidationMutableLiveData.value = result.getOrNull()
            }
            result.exceptionOrNull()?.let {
                _errorMutableLiveData.value  = it.message
            }
        }
    }

    fun validateReceiptAmazon(productId:String,purchaseToken:String,numberOfTokens : Int=0 ,purchaseType : String,amazonCustomerId:String) {
        viewModelScope.launch(errorHandler) {
            val result=purchasesUseCases.validateReceiptAmazon(productId, purchaseToken,numberOfTokens,purchaseType,amazonCustomerId)
            if (result.isSuccess) {
                _receiptValidationMutableLiveData.value = result.getOrNull()
            }
            result.exceptionOrNull()?.let {
                _errorMutableLiveData.value  = it.message
            }
        }
    }
    /**
     * This handler only sees exceptions thrown out of the launched coroutines. Failures returned
     * inside a Result are posted with their own message instead.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _errorMutableLiveData.value = "There is some error, please try again later!"
    }
}
