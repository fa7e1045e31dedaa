/*
 * The contract the login screen relies on: observable state, error and events, plus callbacks for
 * input and sign-in.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow

interface LoginHandler {

    val state: State<LoginScreenState>
    val showError: State<LoginScreenError>
    val vmEvents: Flow<LoginScreenVmEvent>

    fun onSignIn()
    fun dismissError()
    fun onUserNameChanged(userName: String)
    fun onPasswordChanged(password: String)

}
