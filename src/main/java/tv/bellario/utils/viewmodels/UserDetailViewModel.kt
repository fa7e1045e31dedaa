/*
 * Android ViewModel that runs user detail, magic link and view session requests in viewModelScope
 * and hands the results to the UI through LiveData. User detail and magic link each publish either
 * a value or an error message on separate streams. The view session is not exposed as LiveData; it
 * is written to Global.viewSession, which VideoStoreViewModel sends with every progress call, so
 * getViewSession must finish before those calls carry a current session.
 */
package tv.bellario.utils.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import tv.bellario.domain.auth.domain.usecases.ValidateTokenUseCase
import tv.bellario.domain.userdetail.domain.usecases.UserDetailUseCases
import tv.bellario.domain.video_session.domain.usecases.VideoSessionUseCases
import tv.bellario.network.models.userdetail.UserDetail
import tv.bellario.utils.Global

class UserDetailViewModel @Inject constructor(
    private val userDetailUseCases: UserDetailUseCases,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val viewSessionUseCases: VideoSessionUseCases,
) : ViewModel() {

    private val _onError = MutableLiveData<String>()
    private val _userDetail = MutableLiveData<UserDetail>()
    private val _magicLink = MutableLiveData<String>()
    private val _errorMagicLink = MutableLiveData<String>()

    /**
     * Catches exceptions thrown inside getUserDetail, so a thrown failure and a returned failure
     * show the same message; the other two launches do not install it.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        _onError.value = "There is some error, Please try again later!"
    }

    val userDetailsOnError: LiveData<String>
        get() = _onError

    val userDetail: LiveData<UserDetail>
        get() = _userDetail

    val magicLink: LiveData<String>
        get() = _magicLink

    val errorMagicLink: LiveData<String>
        get() = _errorMagicLink

    fun getUserDetail() {
        viewModelScope.launch(errorHandler) {
            // The result is handled with onSuccess and onFailure, so a returned failure never
            // reaches errorHandler.
            userDetailUseCases.invoke()
                .onSuccess {
                    _userDetail.value = it
                }
                .onFailure {
                    _onError.value = "There is some error, Please try again later!"
                }
        }
    }

    fun getMagicLink() {
        viewModelScope.launch {
            val magicLink = validateTokenUseCase.getMagicLink()

            if (magicLink.success) {
                _magicLink.value = magicLink.successLink
            } else {
                // A null error becomes an empty string, so observers still receive a failure
                // event.
                _errorMagicLink.value = magicLink.error ?: ""
            }
        }
    }

    fun getViewSession(context: Context) {
        viewModelScope.launch {
            viewSessionUseCases.invoke()
                .onSuccess {
                    // A null response or session is stored as an empty string rather than leaving
                    // the previous value.
                    Global.viewSession = it?.session ?: ""
                }
        }
    }
}
