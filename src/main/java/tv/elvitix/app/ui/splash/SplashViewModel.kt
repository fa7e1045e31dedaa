/*
 * Checks the token through ValidateTokenUseCase and exposes the outcome as LiveData for the splash
 * screen, and can also fetch a magic link. On success, validate stores the validation data in
 * Global before posting Success, so that data is already set when the next screen opens.
 */
package tv.elvitix.app.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.elvitix.app.utils.Global
import tv.bellario.domain.auth.domain.usecases.ValidateTokenUseCase
import tv.bellario.network.models.token_validation.TokenValidation

class SplashViewModel @Inject constructor(
    private val validateTokenUseCase: ValidateTokenUseCase
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    fun isLoading(): LiveData<Boolean> = _isLoading

    private val _apiResult = MutableLiveData<ApiResult>()
    val apiResult: LiveData<ApiResult> = _apiResult

    private val _magicLink = MutableLiveData<String>()
    val magicLink: LiveData<String> = _magicLink
    private val _errorMagicLink = MutableLiveData<String>()
    val errorMagicLink: LiveData<String> = _errorMagicLink

    fun validate(){
        _isLoading.value = true
        viewModelScope.launch {
            val result = validateTokenUseCase.invoke()
            if(result.isSuccess){
                // After isSuccess, getOrNull returns the success value, which is cast to
                // TokenValidation.
                val tokenValidation:TokenValidation = result.getOrNull() as TokenValidation
                Global.setValidateSessionData(tokenValidation)
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _apiResult.value = ApiResult.Success
            }
            // A Result holds either a value or an exception, so only one of these two branches
            // ever posts.
            if(result.exceptionOrNull() != null){
                _apiResult.value = ApiResult.Failure
            }
        }
    }

    fun getMagicLink() {
        viewModelScope.launch {
            val result = validateTokenUseCase.getMagicLink()
            if (result.success){
                _magicLink.value = result.successLink
            }else{
                // A null error is posted as an empty string, so observers always receive a
                // non-null value.
                _errorMagicLink.value = result.error ?: ""
            }
        }
    }
}
