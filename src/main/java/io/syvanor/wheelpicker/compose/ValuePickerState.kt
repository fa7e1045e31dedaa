package io.syvanor.wheelpicker.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

@Stable
public class ValuePickerState<T> internal constructor(
    internal val initialIndex: Int,
    internal val onValueSelect: (value: T) -> Unit,
) {

    /**
     * Snapshot state, so readers recompose when it changes; only this module can write it.
     */
    public var currentIndex: Int by mutableStateOf(initialIndex)
        internal set

    public var isScrollInProgress: Boolean by mutableStateOf(false)
        internal set

    public companion object {
        /**
         * Only currentIndex is saved; on restore it becomes the new initialIndex and the callback
         * is supplied again.
         */
        public fun <T> Saver(
            onValueSelect: (T) -> Unit,
        ): Saver<ValuePickerState<T>, Int> = Saver(
            save = { it.currentIndex },
            restore = { ValuePickerState(it, onValueSelect) }
        )
    }
}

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
