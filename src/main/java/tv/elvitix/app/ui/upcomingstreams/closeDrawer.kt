/*
 * Suspends while the bottom drawer closes through BottomDrawerState.close.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.material.BottomDrawerState

internal suspend fun closeDrawer(drawerState: BottomDrawerState) {
    drawerState.close()
}
