/*
 * Test helpers shared by the promotions and search tests: tapping a sort-menu item and collecting
 * the visible texts under a view.
 */
package tv.elvitix.app.ui.promotions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.elvitix.app.AppHost
import tv.elvitix.app.AppHost.texts

/** Helpers for the promotions and search tests: the sort FAB and the rows of view lists. */
object Screens {
    /** Opens the sort FAB and taps its item [index]: 0 default sort or remove filter, 1 A–Z, 2 Z–A. */
    fun tapSort(activity: Activity, index: Int) {
        // The FAB and its items are the textless clickables, and the FAB is the last. The list is
        // taken before the FAB opens, so the items must already be in the view tree.
        val fab = AppHost.clickables(activity).filter { it.texts().isEmpty() }
        AppHost.tap(fab.last())
        AppHost.tap(fab[index])
    }

    /** The texts shown in the text views under [view] (a list's rows). */
    fun viewTexts(view: View): List<String> = when {
        // isShown is false under any hidden parent, so a hidden subtree yields nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
