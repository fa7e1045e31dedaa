/*
 * Contract between the registration screen and its view model: the screen reads state and
 * showError, collects vmEvents, and forwards every field edit and action.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

interface RegisterHandler {
    val vmEvents: Flow<RegisterScreenVmEvent>
    val state: State<RegisterScreenState>
    val showError: State<RegisterScreenError>
    fun onUserEmailChanged(value: String)
    fun onUserNameChanged(value: String)
    fun onPasswordChanged(value: String)
    fun onConfirmPasswordChanged(value: String)
    fun onRegister()
    fun dismissError()
}
