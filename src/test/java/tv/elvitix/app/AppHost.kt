/*
 * Hosts the app's real activities under Robolectric for end-to-end tests against the stub backend.
 * A test calls startBackend first, which rebinds Compose to this test's main thread and pauses
 * frames. Then start or follow opens screens, and click, type and tap act on what they show. All
 * work runs on the main looper, stepped by waitUntil, which also lays out Compose content that no
 * real frame draws. The finders walk both the view tree and the Compose semantics trees of every
 * shown window. The object's lists outlive single tests, and closeAll clears the controllers.
 */
package tv.elvitix.app

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendServer
import sun.misc.Unsafe
import tv.bellario.network.Constants
import tv.bellario.network.session.TokenManager

/**
 * Robolectric as the app's host: it starts the stubs/ backend and points the app at it through the
 * base-URL setting, starts activities as Android would, follows the ones they start, and reads what
 * a screen shows (views and Compose text).
 */
object AppHost {

    fun startBackend(): BackendServer {
        // This must run before this test composes any screen, so the dispatcher binds to the
        // current Choreographer.
        renewComposeDispatcher()
        // Frames follow the clock that waitUntil advances; unpaused, an animation still running in an
        // earlier test's screen keeps Robolectric's unbounded idle (activity setup) busy for ever.
        ShadowChoreographer.setPaused(true)
        // Port 0 picks a free port, and the app's base URL follows it for every client built after
        // this.
        return BackendServer.start(0).also { Constants.FINAL_BASE_URL = it.baseUrl() }
    }

    /**
     * Compose keeps one main-thread dispatcher per process, bound to the Choreographer it first saw;
     * Robolectric gives each test a new Choreographer and stops the old one's frames. A new test's
     * screens then never recompose, so the host binds Compose to the current Choreographer, as a
     * freshly started process would be.
     */
    private fun renewComposeDispatcher() {
        // Unsafe writes the static fields below directly at their offsets, past the access checks.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // The two-argument constructor takes a Choreographer and a main-thread Handler, as called
        // below.
        val constructor = AndroidUiDispatcher::class.java.declaredConstructors.first { it.parameterCount == 2 }
            .apply { isAccessible = true }
        // A Lazy, so the dispatcher is built on first use. Its value is the dispatcher combined
        // with its frame clock.
        val main = lazy {
            val dispatcher = constructor.newInstance(Choreographer.getInstance(), Handler(Looper.getMainLooper())) as AndroidUiDispatcher
            dispatcher + dispatcher.frameClock
        }
        // The Lazy stored here replaces the one behind AndroidUiDispatcher.Main.
        val field = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), main)
        // Paged lists keep their own copy of that dispatcher.
        val paging = Class.forName("androidx.paging.compose.UiDispatcher_androidKt").getDeclaredField("uiDispatcher")
        // main.value forces creation now, so this copy and Main share one dispatcher instance.
        unsafe.putObject(unsafe.staticFieldBase(paging), unsafe.staticFieldOffset(paging), main.value)
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        // Clearing both flags lets the snapshot manager start again and send its next notice.
        for (flag in listOf("started", "sent")) (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        // The write observers of earlier tests send to their stopped dispatchers and would keep "sent" set.
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    /**
     * Every activity opened through start. Destroyed ones stay listed and are skipped during
     * layout.
     */
    private val activities = mutableListOf<Activity>()

    /**
     * Runs the main thread (and its clock) until [condition] holds; network answers come from other
     * threads. Compose lays out changed content when a window draws, which Robolectric's windows
     * don't: the host lays it out on each turn, as a drawn frame would. Each turn moves the clock by
     * [stepMillis].
     */
    fun waitUntil(timeoutMillis: Long = 20_000, stepMillis: Long = 50, condition: () -> Boolean) {
        // The timeout counts wall time, while each turn moves Robolectric's clock by stepMillis,
        // so the looper clock can run several times ahead of it.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // State written outside composition (a tap's handler, a view model) is announced to
            // Compose as its global snapshot manager would; after an earlier test in the same
            // process that manager's notices may no longer arrive.
            Snapshot.sendApplyNotifications()
            // Runs every main-thread task that falls due within the step, delayed posts and frame
            // callbacks included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            activities.filterNot { it.isDestroyed }.forEach { layoutCompose(it.window.decorView) }
            // windows() also covers dialogs, which have no entry in activities.
            windows().forEach(::layoutCompose)
            // The condition is checked only after a turn, so waitUntil { true } runs exactly one
            // turn.
            if (condition()) return
            // Throws IllegalStateException once wall time passes the end.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The real sleep gives network threads time to post their answers.
            Thread.sleep(10)
        }
    }

    private fun layoutCompose(view: View) {
        // Lays out a Compose root, and the recursion finds roots nested anywhere below.
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layoutCompose(view.getChildAt(i))
    }

    /**
     * Keyed by activity so that controller() and closeAll can reach the controller of any started
     * activity.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Starts [activityClass] with [intent] through its whole lifecycle up to resumed and its first frame. */
    fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activityClass, intent).also { controllers[it.get()] = it }.setup().get()
            .also { activities += it; waitUntil { true } }

    /** Closes every activity still open, as the end of the process would: their players, timers and pollers stop. */
    fun closeAll() {
        // Each lifecycle step runs under runCatching, so a step that throws neither skips the
        // later steps nor stops other activities from closing.
        controllers.filterKeys { !it.isDestroyed }.values.forEach { c ->
            runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() }
        }
        controllers.clear()
    }

    /** Drives a started activity's lifecycle on (pause, stop, restart, resume, destroy), as Android does when screens change. */
    fun controller(activity: Activity): ActivityController<out Activity> = controllers.getValue(activity)

    /** Waits for [from] to start another activity and starts that one. */
    fun follow(from: Activity): Activity {
        // The intent is taken off the shadow's queue before the new activity starts.
        val intent = started(from)
        // The class is loaded by the intent's component name, and a missing component throws.
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Waits for [from] to ask for another activity; the intent it asked with, without starting it. */
    fun started(from: Activity): Intent {
        // peek leaves the intent queued, and the next line consumes it, so each intent is followed
        // once.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** The texts [activity] shows: those of its text views and of its Compose content. */
    fun texts(activity: Activity): List<String> = textsOf(activity.window.decorView)

    /** The texts every window shows (an activity's, a dialog's), newest window first. */
    fun texts(): List<String> = windows().flatMap(::textsOf)

    /**
     * Compose text comes from the unmerged semantics tree, so each node's own strings are listed
     * separately and in tree order.
     */
    private fun textsOf(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        fun visit(view: View) {
            // A hidden view and everything under it are skipped.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return texts
    }

    /** A form POST to [backend] as the user holding [token] (none: signed out); its JSON answer. */
    fun post(backend: BackendServer, path: String, token: String?, vararg fields: String): JSONObject =
        call(backend, path, token) { post(FormBody.Builder().apply { fields.toList().chunked(2).forEach { add(it[0], it[1]) } }.build()) }

    /** A GET from [backend] as the user holding [token]; its JSON answer. */
    fun get(backend: BackendServer, path: String, token: String?): JSONObject = call(backend, path, token) { this }

    /**
     * method is a builder step: post with a body, or nothing for GET.
     */
    private fun call(backend: BackendServer, path: String, token: String?, method: Request.Builder.() -> Request.Builder): JSONObject {
        // A null token sends no Authorization header, as a signed-out app does.
        val request = Request.Builder().url(backend.baseUrl() + path).method()
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        // The body is parsed as JSON whatever the status, so a non-JSON answer throws
        // JSONException.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Signs up "Viewer" <[email]> (password secret1) on [backend] and stores the token, as a signed-in app has it. */
    fun signedIn(backend: BackendServer, email: String = "viewer@example.com"): String =
        post(backend, "api/v1/createNewUser", null, "name", "Viewer", "email", email, "password", "secret1", "password_conf", "secret1")
            .getString("token").also { TokenManager(RuntimeEnvironment.getApplication()).saveToken(it) }

    /** The root views of the windows shown (activities, dialogs, Compose dialogs), newest first. */
    fun windows(): List<View> {
        // Reads the private mViews list of the WindowManagerGlobal instance through reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Only shown roots count, reversed so the newest window comes first.
        return views.filterIsInstance<View>().filter { it.isShown }.reversed()
    }

    /** The Compose nodes [activity] shows, each tree in order. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        // Depth-first, each node before its children.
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

    /** The texts this node and those under it show. */
    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** The Compose nodes [activity] shows that take a tap, each tree in order. */
    fun clickables(activity: Activity): List<SemanticsNode> = nodes(activity).filter { SemanticsActions.OnClick in it.config }

    /** Taps [node] as a finger would. */
    fun tap(node: SemanticsNode) {
        // Invokes the node's click action directly, without pointer events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { true }
    }

    /** Taps the innermost clickable Compose node of [activity] that shows all of [texts] (a card). */
    fun tap(activity: Activity, vararg texts: String) = tap(
        clickables(activity).filter { it.texts().containsAll(texts.toList()) }.minByOrNull { it.texts().size }
            ?: error("nothing to tap shows ${texts.toList()}")
    )

    /**
     * Matches an exact Text entry or a content description equal to text.
     */
    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /**
     * Looks only below the node, at any depth, never at the node itself.
     */
    private fun SemanticsNode.holds(text: String): Boolean = children.any { it.shows(text) || it.holds(text) }

    /** In the newest window that has one, the first view or Compose node that [views] or [nodes] picks, once shown. */
    private fun <T : Any> find(views: (View) -> T?, nodes: (SemanticsNode) -> T?): T {
        // Depth-first, and the first match in tree order wins.
        fun node(n: SemanticsNode): T? = nodes(n) ?: n.children.firstNotNullOfOrNull(::node)
        // For each shown view it tries the view picker first, then the view's Compose tree, then
        // its children. A hidden view ends that branch.
        fun view(v: View): T? = if (!v.isShown) null else views(v)
            ?: (if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode) else null)
            ?: (if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it)) } else null)
        // found is set inside the condition, so the search that succeeded is the one returned.
        // Windows are searched newest first.
        var found: T? = null
        waitUntil { found = windows().firstNotNullOfOrNull(::view); found != null }
        // Non-null, because waitUntil returns only once the search finds something.
        return found!!
    }

    /** Taps the view or Compose element showing [text] (or so described), as a finger would. */
    fun click(text: String) {
        // Both pickers return the click as a lambda, so it runs after find returns, not in the
        // middle of the search.
        val tap = find({ v ->
            var target: View? = v.takeIf { it is TextView && it.text.toString() == text }
            // A text view that isn't clickable passes the tap to its nearest clickable ancestor.
            while (target != null && !target.isClickable) target = target.parent as? View
            target?.let { { it.performClick() } }
        }, { n ->
            var target: SemanticsNode? = n.takeIf { it.shows(text) }
            // Climbs to the nearest ancestor with an OnClick action. With none, this node yields
            // null and the search continues.
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            target?.let { { it.config[SemanticsActions.OnClick].action!!.invoke() } }
        })
        // Runs the chosen action, then one waitUntil turn lets the UI react.
        tap()
        waitUntil { true }
    }

    /** Types [value] into the Compose text field labelled [label]. */
    fun type(label: String, value: String) {
        // Finds a node that accepts SetText and has a descendant showing the label, so the label
        // need not sit on the field's own node.
        val field = find({ null }, { n -> n.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null && it.holds(label) } })
        // SetText replaces the field's whole content with value.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        waitUntil { true }
    }
}
