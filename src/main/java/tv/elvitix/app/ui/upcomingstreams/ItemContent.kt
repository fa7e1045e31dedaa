/*
 * Draws one lazy list row by casting the item at index to Stream and showing it in an
 * ExpandableCard. The card's click handler is a ListStreamClick that wraps expandedItemClick.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tv.bellario.network.models.schedule.Stream

internal class ItemContent(
    private val items: List<Any>,
    private val expandedItemClick: (Stream) -> Unit,
    private val `$dirty`: Int
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // The cast throws ClassCastException if the item at index is not a Stream.
        val stream = items[index] as Stream
        // The click handler is kept across recompositions until expandedItemClick changes
        ExpandableCard(
            stream = stream,
            expandedItemClick = remember(expandedItemClick) { ListStreamClick(expandedItemClick) }
        )
    }
}
