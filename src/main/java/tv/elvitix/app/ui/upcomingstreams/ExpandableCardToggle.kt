/*
 * Flips the Boolean in expandedState on each call, so two calls restore the starting value.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.runtime.MutableState

internal class ExpandableCardToggle(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit{
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
