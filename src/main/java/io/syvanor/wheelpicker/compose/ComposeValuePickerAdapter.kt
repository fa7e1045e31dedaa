/*
 * Each item is a ComposeView, and binding replaces its content with itemContent for the item's
 * value, centred in a Box that fills the item.
 */
package io.syvanor.wheelpicker.compose

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import io.syvanor.wheelpicker.ValuePickerAdapter

/** Shows each picker value with the given composable, centred in its item. */
class ComposeValuePickerAdapter<T>(
    private val itemContent: @Composable BoxScope.(value: T) -> Unit,
) : ValuePickerAdapter<T, ComposeView>() {

    override fun createItemView(parent: ViewGroup) = ComposeView(parent.context)

    override fun bindItemView(itemView: ComposeView, position: Int) {
        // onBindViewHolder has already reduced position modulo the value count, so this indexes
        // directly.
        val value = getValue(position)
        // setContent replaces whatever a recycled view showed before.
        itemView.setContent {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { itemContent(value) }
        }
    }
}
