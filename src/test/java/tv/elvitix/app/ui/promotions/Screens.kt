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
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tv.bellario.network.session.TokenManager
import tv.elvitix.app.AppHost

/** Helpers for the promotions and search tests: a signed-in viewer, taps on Compose cards and the sort FAB. */
object Screens {
    /** Signs a viewer up with the backend and stores the token, as Login does. */
    fun signIn(backend: BackendServer) {
        val form = FormBody.Builder().add("name", "Viewer").add("email", "viewer@example.com")
            .add("password", "secret1").add("password_conf", "secret1").build()
        val reply = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v1/createNewUser").post(form).build()).execute()
        TokenManager(RuntimeEnvironment.getApplication()).saveToken(JSONObject(reply.body!!.string()).getString("token"))
    }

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
