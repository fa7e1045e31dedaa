/*
 * Handles a filter choice in a fixed order: it stores the chosen drawer index, toggles the drawer,
 * and then stores the StreamType's id in filterState.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.runtime.MutableIntState
import tv.bellario.network.models.schedule.StreamType

internal class UpcomingFilterSelect(
    private val toggleDrawer: () -> Unit,
    private val selectedBottomDrawerIndexState : MutableIntState,
    private val filterState : MutableIntState
) : (Int, StreamType) -> Unit{
    override fun invoke(i: Int, filter: StreamType) {
        selectedBottomDrawerIndexState.intValue = i
        toggleDrawer()
        filterState.intValue = filter.id
    }
}
