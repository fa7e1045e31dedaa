/*
 * Click handler that flips the shared passwordHidden state each time it is invoked.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val passwordHidden: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordHidden.value = !passwordHidden.value
    }
}
