/*
 * Each call returns a new Boolean state that starts true, meaning the password is hidden.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val passwordHiddenState: () -> MutableState<Boolean> = { mutableStateOf(true) }
