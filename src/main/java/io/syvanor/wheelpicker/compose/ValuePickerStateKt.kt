package io.syvanor.wheelpicker.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * The state is saved with Saver, so initialIndex only applies when there is nothing to restore.
 */
@Composable
public fun <T : Any> rememberValuePickerState(
    initialIndex: Int = 0,
    onValueSelect: (T) -> Unit = {},
): ValuePickerState<T> {
    // The Saver gets the current onValueSelect, so a restored state calls it rather than a saved
    // lambda.
    return rememberSaveable(saver = ValuePickerState.Saver(onValueSelect = onValueSelect)) {
        ValuePickerState(initialIndex, onValueSelect)
    }
}

/**
 * Creates a new [ValuePickerState] that is remembered across compositions.
 * @param initialValue Not used; the picker always starts at index 0.
 * @param onValueSelect The callback to be called when the picker value changes.
 * @return A new [ValuePickerState].
 */
@Deprecated(message = "Use rememberValuePickerState with initialIndex instead.")
@Composable
public fun <T : Any> rememberValuePickerState(
    initialValue: T,
    onValueSelect: (T) -> Unit = {},
): ValuePickerState<T> {
    return rememberSaveable(saver = ValuePickerState.Saver(onValueSelect = onValueSelect)) {
        ValuePickerState(0, onValueSelect)
    }
}
