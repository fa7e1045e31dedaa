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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import sun.misc.Unsafe
import tv.bellario.network.Constants

/**
 * Robolectric as the app's host: it starts the stubs/ backend and points the app at it through the
 * base-URL setting, starts activities as Android would, follows the ones they start, and reads what
 * a screen shows (views and Compose text).
 */
object AppHost {

    fun startBackend(): BackendServer {
        renewComposeDispatcher()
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
        val started = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager").getDeclaredField("started")
            .apply { isAccessible = true }.get(null) as AtomicBoolean
        started.set(false)
    }

    private val activities = mutableListOf<Activity>()

    /**
     * Runs the main thread (and its clock) until [condition] holds; network answers come from other
     * threads. Compose lays out changed content when a window draws, which Robolectric's windows
     * don't: the host lays it out on each turn, as a drawn frame would.
     */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Starts [activityClass] with [intent] through its whole lifecycle up to resumed. */
    fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activityClass, intent).also { controllers[it.get()] = it }.setup().get().also { activities += it }

    /** Closes every activity still open, as the end of the process would: their players, timers and pollers stop. */
    fun closeAll() {
        controllers.filterKeys { !it.isDestroyed }.values.forEach { c ->
            runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() }
        }
        controllers.clear()
    }

    /** Drives a started activity's lifecycle on (pause, stop, restart, resume, destroy), as Android does when screens change. */
    fun controller(activity: Activity): ActivityController<out Activity> = controllers.getValue(activity)

    /** Waits for [from] to start another activity and starts that one. */
    fun follow(from: Activity): Activity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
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
