/*
 * Hosts a ValuePickerView inside a Compose layout and bridges its callbacks to a ValuePickerState.
 * The values and the itemContent lambda reach the view through a ComposeValuePickerAdapter.
 * Selection events flow back from the view to update currentIndex and call onValueSelect.
 * Scroll-state changes set isScrollInProgress. The decorationBox wraps the view, and the update
 * block passes on only the settings that changed.
 */
package io.syvanor.wheelpicker.compose

import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import io.syvanor.wheelpicker.ValuePickerView

@Composable
public fun <T : Any> ValuePicker(
    values: List<T>,
    modifier: Modifier = Modifier,
    state: ValuePickerState<T> = rememberValuePickerState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemHeight: Dp = 48.dp,
    isCyclic: Boolean = false,
    decorationBox: @Composable BoxScope.(@Composable () -> Unit) -> Unit =
        { content -> content() },
    itemContent: @Composable BoxScope.(value: T) -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // Item height is turned into whole pixels at the current density, so 48.dp at density 2.0
        // gives 96 px for setItemHeight.
        val itemHeightPx = with(LocalDensity.current) {
            itemHeight.roundToPx()
        }
        // Remembered so recompositions reuse one listener instance until the values change.
        val listener = remember(values) {
            ValuePickerView.OnValueSelectedListener { _, index ->
                state.currentIndex = index
                // The index comes from the view and must lie within values, or this lookup throws.
                state.onValueSelect(values[index])
            }
        }

        val scrollStateListener = remember {
            object : ValuePickerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    pickerView: ValuePickerView,
                    scrollState: Int
                ) {
                    // Any state other than idle, such as dragging or settling, counts as a scroll
                    // in progress.
                    state.isScrollInProgress = scrollState != RecyclerView.SCROLL_STATE_IDLE
                }
            }
        }


        // The default decoration only calls content, and a decorationBox that never calls it shows
        // no picker at all.
        decorationBox(this) {
            // The factory runs once per view and reads the initial index; update passes changed
            // values, item height and cyclic mode on to the view.
            AndroidView(
                factory = { context ->
                    ValuePickerView(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        adapter = ComposeValuePickerAdapter(itemContent).apply {
                            this.values = values
                        }
                        setItemHeight(itemHeightPx)
                        setCyclic(isCyclic)
                        setOnValueSelectedListener(listener)
                        // Only the factory reads this, so a later change to initialIndex does not
                        // move an existing view.
                        scrollToIndex(state.initialIndex)
                        addOnScrollListener(scrollStateListener)
                    }
                },
                modifier = Modifier.padding(contentPadding).matchParentSize(),
                // Each setter redraws every item, so only a changed setting is passed on.
                update = { view ->
                    @Suppress("UNCHECKED_CAST")
                    (view.adapter as ComposeValuePickerAdapter<T>).apply {
                        // The lists are compared with equals, so a new list with the same elements
                        // in the same order does not reset the adapter.
                        if (this.values != values) this.values = values
                        if (this.itemHeight != itemHeightPx) view.setItemHeight(itemHeightPx)
                        if (this.isCyclic != isCyclic) view.setCyclic(isCyclic)
                    }
                    view.setOnValueSelectedListener(listener)
                }
            )
        }
    }
}
