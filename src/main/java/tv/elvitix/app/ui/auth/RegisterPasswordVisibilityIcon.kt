/*
 * Draws a white icon whose image and accessibility label follow the shared hidden flag; because
 * the flag is read inside the composable, the icon redraws whenever the toggle flips it.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import tv.elvitix.app.utils.visibility
import tv.elvitix.app.utils.visibilityOff

private class RegisterPasswordVisibilityIcon(
    private val passwordHidden: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = if (passwordHidden.value) visibility else visibilityOff,
            contentDescription = if (passwordHidden.value) "Show password" else "Hide password",
            tint = Color.White
        )
    }
}
