/*
 * On each call, tells the register handler to drop its current error, then sets the shared Boolean
 * state to false.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState

private class RegistrationSnackbarDismiss(
    private val registerHandler: RegisterHandler,
    private val snackbarDismissed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        registerHandler.dismissError()
        snackbarDismissed.value = false
    }
}
