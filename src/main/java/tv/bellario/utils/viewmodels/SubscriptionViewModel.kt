/*
 * Loads subscription options and token options through one use-case object and exposes each
 * outcome as LiveData for the UI to observe. Each fetch method launches a coroutine in
 * viewModelScope, so its work is cancelled when the ViewModel is cleared. A success value goes to
 * that method's own LiveData, while a failed result or a thrown exception ends in the same fixed
 * message on onError. The two loads share only the error stream, so an observer of onError cannot
 * tell which load failed.
 */
package tv.bellario.utils.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.subscription.domain.usecases.SubscriptionAndTokenOptionsUseCases
import tv.bellario.network.models.subscription.SubscriptionOption
import tv.bellario.network.models.tokens.TokenOptions

class SubscriptionViewModel @Inject constructor(
    private val subscriptionAndTokenOptionsUseCases: SubscriptionAndTokenOptionsUseCases
) : ViewModel() {

    // Error Handler
    private val errorHandler = CoroutineExceptionHandler { _, _ ->
        _onError.value = "There is some error, Please try again later!"
    }

    // Error LiveData
    val _onError = MutableLiveData<String>()
    val onError: LiveData<String>
        get() = _onError

    /**
     * Backs apiResult and holds no value until the first successful getSubscriptionOptions call.
     */
    private val _subscriptionOptions = MutableLiveData<SubscriptionOption>()
    val apiResult: LiveData<SubscriptionOption>
        get() = _subscriptionOptions

    private val _tokenOptions = MutableLiveData<TokenOptions>()
    val tokenResult: LiveData<TokenOptions>
        get() = _tokenOptions


    fun getSubscriptionOptions() {
        viewModelScope.launch(errorHandler) {
            val result = subscriptionAndTokenOptionsUseCases()
            if (result.isSuccess) {
                _subscriptionOptions.value = result.getOrThrow()
            }

            // A failed result is reported here as a message, while exceptions thrown during the
            // call go to errorHandler instead.
            if (result.exceptionOrNull() != null) {
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }

    fun getTokenOptions() {
        viewModelScope.launch(errorHandler) {
            val result = subscriptionAndTokenOptionsUseCases.getTokenOptions()
            if (result.isSuccess) {
                _tokenOptions.value = result.getOrThrow()
            }

            if (result.exceptionOrNull() != null) {
                _onError.value = "There is some error, Please try again later!"
            }
        }
    }
}
