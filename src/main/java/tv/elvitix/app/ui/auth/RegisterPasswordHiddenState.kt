/*
 * Each call creates a new Compose Boolean state starting at true, which the visibility icons treat
 * as hidden.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RegisterPasswordHiddenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
