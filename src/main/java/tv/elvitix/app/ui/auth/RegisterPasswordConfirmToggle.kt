/*
 * Each call negates the shared Boolean state, so any composable that reads it recomposes with the
 * new value.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState

private class RegisterPasswordConfirmToggle(
    private val passwordHidden: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordHidden.value = !passwordHidden.value
    }
}
