/*
 * Each call creates a new Compose string state that starts empty, so callers must keep the
 * returned instance.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RegisterPasswordConfirmTextState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
