package tv.elvitix.app.ui.auth

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import tv.elvitix.app.utils.visibility
import tv.elvitix.app.utils.visibilityOff

/**
 * The icon and description both read passwordHidden, so they swap on recomposition after each
 * toggle.
 */
@Composable
internal fun PasswordVisibilityIcon(passwordHidden: MutableState<Boolean>) {
    Icon(
        imageVector = if (passwordHidden.value) visibility else visibilityOff,
        contentDescription = if (passwordHidden.value) "Show password" else "Hide password",
        tint = Color.White
    )
}
