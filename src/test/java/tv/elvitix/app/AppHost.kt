package tv.elvitix.app

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        renewComposeDispatcher()
        // Frames follow the clock that waitUntil advances; unpaused, an animation still running in an
        // earlier test's screen keeps Robolectric's unbounded idle (activity setup) busy for ever.
        ShadowChoreographer.setPaused(true)
        return BackendServer.start(0).also { Constants.FINAL_BASE_URL = it.baseUrl() }
    }

    /**
     * Compose keeps one main-thread dispatcher per process, bound to the Choreographer it first saw;
     * Robolectric gives each test a new Choreographer and stops the old one's frames. A new test's
     * screens then never recompose, so the host binds Compose to the current Choreographer, as a
     * freshly started process would be.
     */
    private fun renewComposeDispatcher() {
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val constructor = AndroidUiDispatcher::class.java.declaredConstructors.first { it.parameterCount == 2 }
            .apply { isAccessible = true }
        val main = lazy {
            val dispatcher = constructor.newInstance(Choreographer.getInstance(), Handler(Looper.getMainLooper())) as AndroidUiDispatcher
            dispatcher + dispatcher.frameClock
        }
        val field = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), main)
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        for (flag in listOf("started", "sent")) (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        // The write observers of earlier tests send to their stopped dispatchers and would keep "sent" set.
        Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    /** Signs a new viewer up on [backend] and keeps the token as a signed-in app would. */
    fun signUp(backend: BackendServer, email: String = "viewer@example.com") {
        val form = FormBody.Builder().add("name", "Viewer").add("email", email)
            .add("password", "secret1").add("password_conf", "secret1").build()
        val reply = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v1/createNewUser").post(form).build()).execute()
        TokenManager(RuntimeEnvironment.getApplication()).saveToken(JSONObject(reply.body!!.string()).getString("token"))
    }

    private val activities = mutableListOf<Activity>()

    /**
     * Runs the main thread (and its clock) until [condition] holds; network answers come from other
     * threads. Compose lays out changed content when a window draws, which Robolectric's windows
     * don't: the host lays it out on each turn, as a drawn frame would. Each turn moves the clock by
     * [stepMillis].
     */
    fun waitUntil(timeoutMillis: Long = 20_000, stepMillis: Long = 50, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            activities.filterNot { it.isDestroyed }.forEach { layoutCompose(it.window.decorView) }
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    private fun layoutCompose(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layoutCompose(view.getChildAt(i))
    }

    /** Starts [activityClass] with [intent] through its whole lifecycle up to resumed. */
    fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activityClass, intent).setup().get().also { activities += it }

    /** Waits for [from] to start another activity and starts that one. */
    fun follow(from: Activity): Activity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Taps the Compose element of [activity] that shows [text] (the text or its clickable parent). */
    fun click(activity: Activity, text: String) {
        fun find(node: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val parent = if (SemanticsActions.OnClick in node.config) node else clickable
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && parent != null) return parent
            return node.children.firstNotNullOfOrNull { find(it, parent) }
        }
        fun visit(view: View): SemanticsNode? = when {
            view is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, null)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { visit(view.getChildAt(it)) }
            else -> null
        }
        val node = checkNotNull(visit(activity.window.decorView)) { "nothing shows $text" }
        node.config[SemanticsActions.OnClick].action!!()
        waitUntil { true }
    }

    /** The texts [activity] shows: those of its text views and of its Compose content. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(activity.window.decorView)
        return texts
    }
}
