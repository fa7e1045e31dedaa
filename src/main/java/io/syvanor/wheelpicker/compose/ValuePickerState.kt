package io.syvanor.wheelpicker.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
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
