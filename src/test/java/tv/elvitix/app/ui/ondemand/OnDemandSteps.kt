package tv.elvitix.app.ui.ondemand

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import stubs.backend.BackendServer
import tv.elvitix.app.AppHost

/** Steps the on-demand tests share: a viewer on the backend, Main, taps and scrolls on Compose, Back. */
internal object OnDemandSteps {
    private val http = OkHttpClient()

    /** A call to the backend from outside the app (the viewer's other devices, the store). */
    fun call(backend: BackendServer, path: String, token: String? = null, form: Map<String, String>? = null): JSONObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        form?.let { f -> request.post(FormBody.Builder().apply { f.forEach { (k, v) -> add(k, v) } }.build()) }
        return http.newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** The viewer's progress on [hash] as another device reports it. */
    fun watched(backend: BackendServer, token: String, hash: String, seconds: Int) {
        val session = call(backend, "api/v1/ott/getviewsession", token).getString("session")
        call(backend, "api/v1/storeview?viewingSession=$session&watched=$seconds&hash=$hash&current_time=$seconds", token, mapOf())
    }

    /** Waits for [from] to start a screen and opens it over [from], which goes to the background. */
    fun open(from: Activity): Pair<Activity, Intent> {
        AppHost.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).peekNextStartedActivity()
        AppHost.controller(from).pause()
        val screen = AppHost.follow(from)
        AppHost.controller(from).stop()
        return screen to intent
    }

    /** The viewer presses Back on [screen]: it closes and [caller] comes back (with the result, if it asked for one). */
    fun back(screen: Activity, caller: Activity, started: Intent, forResult: Boolean = false) {
        screen.onBackPressed()
        check(screen.isFinishing)
        AppHost.controller(screen).pause()
        AppHost.controller(caller).restart()
        if (forResult) shadowOf(caller).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHost.controller(caller).resume()
        AppHost.controller(screen).stop().destroy()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun SemanticsNode.all() { nodes += this; children.forEach { it.all() } }
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) view.semanticsOwner.unmergedRootSemanticsNode.all()
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(activity.window.decorView)
        return nodes
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun clickables(activity: Activity) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Taps the innermost clickable Compose node that shows all of [texts]. */
    fun tap(activity: Activity, vararg texts: String) {
        val target = clickables(activity).filter { it.texts().containsAll(texts.toList()) }.minByOrNull { it.texts().size }
            ?: error("nothing to tap shows ${texts.toList()}")
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the clickable Compose nodes without text (icons), in screen order; returns how many there are. */
    fun tapIcon(activity: Activity, index: Int) {
        clickables(activity).filter { it.texts().isEmpty() }[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Scrolls the [which]th Compose list on screen (the outer one first) to [index], once that item exists. */
    fun scrollTo(activity: Activity, index: Int, which: Int = 0) = AppHost.waitUntil {
        val list = nodes(activity).filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.getOrNull(which)
        list != null && runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.isSuccess
    }

    /** The progress bars (resume bars) shown, as fractions. */
    fun progressBars(activity: Activity): List<Float> =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
            .filter { it.range.endInclusive > 0f }.map { it.current }
}

/** Android's rule that Robolectric leaves out: a result set once the screen is finishing never reaches its caller. */
@Implements(Activity::class)
class ResultAtFinishShadow : ShadowActivity() {
    @Implementation
    override fun setResult(resultCode: Int, data: Intent?) {
        if (!isFinishing) super.setResult(resultCode, data)
    }
}
