/*
 * Holds the login form's input and drives sign-in for a Compose screen through LoginHandler. The
 * text callbacks store input and clear any error. onSignIn checks the fields, sets loading, calls
 * loginUseCase in viewModelScope, then either sends NavigateToMainScreen on vmEvents or writes a
 * message into showError. Every state write copies currentState, which is never reassigned.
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
import tv.bellario.domain.auth.domain.usecases.LoginUseCase

private const val TAG = "LoginViewModel"
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase
) : ViewModel(), LoginHandler {

    /**
     * Template for every state write: it is never reassigned, so each copy starts from loading =
     * false and changes only the field the copy names.
     */
    private var currentState = LoginScreenState(false)
    /**
     * Stored exactly as typed; it is trimmed only when passed to the use case.
     */
    var userNameEmail: String = ""
    /**
     * Sent untrimmed, so leading or trailing spaces count as part of the password.
     */
    private var password: String = ""

    /**
     * Runs if the login call throws (e.g. the server can't be reached): it clears loading and
     * shows an error, which also takes the button out of its loading state.
     */
    private val errorHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
            state.value = currentState.copy(false)
            showError.value = LoginScreenError.Error(true, "Something went wrong please try again.")
        }
    /**
     * Single error slot for the screen: None hides it and Error carries the message; editing
     * either field or calling dismissError resets it to None.
     */
    override val showError: MutableState<LoginScreenError> = mutableStateOf(
        LoginScreenError.None
    )
    /**
     * Conflated, so trySend never suspends and an unread event is replaced by a newer one;
     * receiveAsFlow delivers each event to one collector, once.
     */
    private val _vmEvents = Channel<LoginScreenVmEvent>(Channel.CONFLATED)
    override val vmEvents: Flow<LoginScreenVmEvent> = _vmEvents.receiveAsFlow()
    override val state: MutableState<LoginScreenState>
        = mutableStateOf(currentState)

    /** Update login Data**/

    override fun onUserNameChanged(value: String) {
        userNameEmail = value
        // Clearing here hides a validation or server message as soon as the user edits a field.
        showError.value = LoginScreenError.None
    }

    override fun onPasswordChanged(value: String) {
        password = value
        showError.value = LoginScreenError.None
    }


    /** Login Related Methods **/

    override fun onSignIn() {
        // Checks run in order, so with both fields blank only "Please enter email" shows; isBlank
        // also rejects whitespace-only input such as "  ".
        if(userNameEmail.isBlank()) {
            showError.value =
                LoginScreenError.Error(true, "Please enter email")
            return
        }
        if(password.isBlank()) {
            showError.value =
                LoginScreenError.Error(true, "Please enter password")
            return
        }
        if (userNameEmail.isNotBlank() && password.isNotBlank()) {
            // Loading is set before the launch so the screen shows progress while the call is
            // pending; both result branches and errorHandler set it back to false.
            state.value = currentState.copy(
                loading = true
            )
            viewModelScope.launch(errorHandler) {
                val response = loginUseCase.invoke(
                    userNameEmail.trim(),
                    password
                )
                if (response.success) {
                    state.value = currentState.copy(loading = false)
                    emitVmEvent(LoginScreenVmEvent.NavigateToMainScreen)
                } else {
                    state.value = currentState.copy(loading = false)
                    // A failed response whose error is null shows the fallback "Invalid
                    // Credentials".
                    showError.value =
                        LoginScreenError.Error(true, response.error ?: "Invalid Credentials")
                }
            }
        }
    }
    override fun dismissError() {
        showError.value = LoginScreenError.None
    }

    private fun emitVmEvent(event: LoginScreenVmEvent) {
        // On a conflated channel trySend succeeds without suspending unless the channel is closed.
        _vmEvents.trySend(event)
    }

}
