/*
 * Collects the four registration fields and runs sign-up for a Compose screen through
 * RegisterHandler. The field callbacks store text and clear showError. onRegister runs
 * validateInput, sets loading, calls signUpUseCase in viewModelScope, and ends by either sending
 * NavigateToMainScreen on vmEvents or putting the server's message into showError. Each state
 * write copies currentState, which stays at loading = false.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import tv.bellario.domain.auth.domain.usecases.SignUpUseCase

private const val TAG = "RegisterViewModel"

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val signUpUseCase: SignUpUseCase
): ViewModel(), RegisterHandler {

    /**
     * Never reassigned, so every copy made from it starts with loading = false.
     */
    private var currentState = RegisterScreenState(false)
    /**
     * Holds the email field; it is trimmed only when sent.
     */
    var userNameEmail: String = ""
    var userName: String = ""
    /**
     * Both passwords are compared and sent untrimmed, so "abc" and "abc " do not match.
     */
    private var password: String = ""
    private var confirmPassword: String = ""
    /**
     * If sign-up throws (e.g. the server can't be reached), loading is cleared and an error shown,
     * so the screen leaves its busy state.
     */
    private val errorHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
            state.value = currentState.copy(false)
            showError.value = RegisterScreenError.Error(true, "Something went wrong please try again!")
        }
    /**
     * None hides the error; any field edit or dismissError resets it to None.
     */
    override val showError: MutableState<RegisterScreenError> = mutableStateOf(
        RegisterScreenError.None
    )
    /**
     * Conflated, so trySend never suspends and only the newest unread event is kept; receiveAsFlow
     * hands each event to a single collector.
     */
    private val _vmEvents = Channel<RegisterScreenVmEvent>(Channel.CONFLATED)
    override val vmEvents: Flow<RegisterScreenVmEvent> = _vmEvents.receiveAsFlow()
    override val state: MutableState<RegisterScreenState> = mutableStateOf(currentState)

    /** Update register Data**/

    override fun onUserEmailChanged(value: String) {
        userNameEmail = value
        // Each of the four edit callbacks clears the error, so a message disappears as soon as the
        // user changes any field.
        showError.value = RegisterScreenError.None
    }

    override fun onUserNameChanged(value: String) {
        userName = value
        showError.value = RegisterScreenError.None
    }

    override fun onPasswordChanged(value: String) {
        password = value
        showError.value = RegisterScreenError.None
    }

    override fun onConfirmPasswordChanged(value: String) {
        confirmPassword = value
        showError.value = RegisterScreenError.None
    }

    /** Register Action Method **/

    override fun onRegister() {
        // validateInput has already written its message to showError, so returning here leaves
        // that message on screen.
        val hasError = validateInput()
        if(hasError) return

        if (userNameEmail.isNotBlank() && password.isNotBlank() && confirmPassword.isNotBlank()) {
            if (password == confirmPassword) {
                // Loading is set before the launch; both result branches and errorHandler set it
                // back to false.
                state.value = currentState.copy(
                    loading = true
                )
                viewModelScope.launch(errorHandler) {
                    // Arguments go as name, email, password, confirmation; name and email are
                    // trimmed and the passwords are not.
                    val response = signUpUseCase(
                        userName.trim(),
                        userNameEmail.trim(),
                        password,
                        confirmPassword
                    )
                    if (response.success) {
                        state.value = currentState.copy(loading = false)
                        emitVmEvent(RegisterScreenVmEvent.NavigateToMainScreen)
                    } else {
                        state.value = currentState.copy(loading = false)
                        // A failed response whose error is null shows "Invalid Credentials".
                        showError.value =
                            RegisterScreenError.Error(true, response.error ?: "Invalid Credentials")
                    }
                }
            }
        }
    }

    override fun dismissError() {
        showError.value = RegisterScreenError.None
    }

    private fun emitVmEvent(event: RegisterScreenVmEvent) {
        // Succeeds without suspending unless the channel is closed, replacing any event still
        // unread.
        _vmEvents.trySend(event)
    }

    /**
     * Returns true when input is rejected, after writing the first failing rule's message to
     * showError. The rules run user name, email, password, confirmation, then match. Example: name
     * "ann", email blank and passwords differing shows only "Please enter email".
     */
    private fun validateInput(): Boolean {
        if(userName.isBlank()) {
            showError.value =
                RegisterScreenError.Error(true, "Please enter user name")
            return true
        }
        if(userNameEmail.isBlank()) {
            showError.value =
                RegisterScreenError.Error(true, "Please enter email")
            return true
        }
        if(password.isBlank()) {
            showError.value =
                RegisterScreenError.Error(true, "Please enter password")
            return true
        }
        if(confirmPassword.isBlank()) {
            showError.value =
                RegisterScreenError.Error(true, "Please enter confirm password")
            return true
        }
        // Exact comparison, so "Secret" and "secret" fail here.
        if(password != confirmPassword) {
            showError.value =
                RegisterScreenError.Error(true, "Password and confirm password does not match")
            return true
        }
        return false
    }
}
