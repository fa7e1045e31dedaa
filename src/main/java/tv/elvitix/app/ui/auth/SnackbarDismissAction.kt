/*
 * Dismiss handler: clears the view model's error, hiding the snackbar, then leaves
 * snackbarDismissed false so later errors still show.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState

internal class SnackbarDismissAction(
    private val loginHandler: LoginViewModel,
    private val snackbarDismissed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loginHandler.dismissError()
        snackbarDismissed.value = false
    }
}
