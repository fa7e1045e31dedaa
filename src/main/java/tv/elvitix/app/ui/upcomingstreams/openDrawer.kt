/*
 * Suspends while the bottom drawer expands fully through BottomDrawerState.expand.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.material.BottomDrawerState

internal suspend fun openDrawer(drawerState: BottomDrawerState) {
    drawerState.expand()
}
