package tv.elvitix.app.ui.promotions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import tv.elvitix.app.AppHost

/** Helpers for the promotions and search tests: taps on Compose cards and the sort FAB. */
object Screens {
    private fun composeRoots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap(::texts)

    private fun clickables(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            if (SemanticsActions.OnClick in node.config) out += node
            node.children.forEach(::visit)
        }
        composeRoots(activity.window.decorView).forEach(::visit)
        return out
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.waitUntil { true }
    }

    /** Taps the innermost Compose card that shows [text]. */
    fun tapCard(activity: Activity, text: String) = click(clickables(activity).last { text in texts(it) })

    /** Opens the sort FAB and taps its item [index]: 0 default sort or remove filter, 1 A–Z, 2 Z–A. */
    fun tapSort(activity: Activity, index: Int) {
        val fab = clickables(activity).filter { texts(it).isEmpty() }
        click(fab.last())
        click(fab[index])
    }

    /** The texts shown in the text views under [view] (a list's rows). */
    fun viewTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity [from] has asked to start, without starting it. */
    fun started(from: Activity): Intent {
        AppHost.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }
}
