/*
 * Each call returns a new MutableState<String> that starts empty.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val emptyPasswordState: () -> MutableState<String> = { mutableStateOf("") }
