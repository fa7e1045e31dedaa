/*
 * Holds steps shared by the on-demand tests that do what a device does between screens. watched
 * records progress through the backend under a newly fetched view session; open and back move two
 * activities through the lifecycle order Android uses when one screen starts over another and
 * later returns; the Compose helpers find nodes through AppHost and act on them.
 * ResultAtFinishShadow is installed for each test class through its Config.
 */
package tv.elvitix.app.ui.ondemand

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import stubs.backend.BackendServer
import tv.elvitix.app.AppHost
import tv.elvitix.app.AppHost.texts

/** Steps the on-demand tests share: a viewer on the backend, Main, taps and scrolls on Compose, Back. */
internal object OnDemandSteps {
    /** The viewer's progress on [hash] as another device reports it. */
    fun watched(backend: BackendServer, token: String, hash: String, seconds: Int) {
        // Fetching a new view session first makes the stored progress count as a separate viewing;
        // watched and current_time carry the same seconds.
        val session = AppHost.get(backend, "api/v1/ott/getviewsession", token).getString("session")
        AppHost.post(backend, "api/v1/storeview?viewingSession=$session&watched=$seconds&hash=$hash&current_time=$seconds", token)
    }

    /** Waits for [from] to start a screen and opens it over [from], which goes to the background. */
    fun open(from: Activity): Pair<Activity, Intent> {
        // peek leaves the intent queued, so follow below still finds it.
        AppHost.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).peekNextStartedActivity()
        // The caller pauses before the new screen comes up and stops after it, as on a device.
        AppHost.controller(from).pause()
        val screen = AppHost.follow(from)
        AppHost.controller(from).stop()
        return screen to intent
    }

    /** The viewer presses Back on [screen]: it closes and [caller] comes back (with the result, if it asked for one). */
    fun back(screen: Activity, caller: Activity, started: Intent, forResult: Boolean = false) {
        screen.onBackPressed()
        // check throws if Back did not finish the screen.
        check(screen.isFinishing)
        AppHost.controller(screen).pause()
        AppHost.controller(caller).restart()
        // The result is read from the finishing screen's shadow, so with ResultAtFinishShadow
        // nothing set after finishing arrives; the caller gets the result between restart and
        // resume, the point where Android delivers results.
        if (forResult) shadowOf(caller).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        AppHost.controller(caller).resume()
        // The closed screen stops and is destroyed only after the caller has resumed.
        AppHost.controller(screen).stop().destroy()
    }

    /** Taps the [index]th clickable Compose node without text (an icon), in screen order. */
    fun tapIcon(activity: Activity, index: Int) = AppHost.tap(AppHost.clickables(activity).filter { it.texts().isEmpty() }[index])

    /** Scrolls the [which]th Compose list on screen (the outer one first) to [index], once that item exists. */
    fun scrollTo(activity: Activity, index: Int, which: Int = 0) = AppHost.waitUntil {
        // A list is any node that offers a scroll-to-index action, taken in node order, and which
        // chooses among them.
        val list = AppHost.nodes(activity).filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.getOrNull(which)
        // A failing scroll, as when the index isn't loaded yet, counts as not yet, so the wait
        // tries again once more items arrive; a list that is not there yet also counts as not yet.
        list != null && runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }.isSuccess
    }

    /** The progress bars (resume bars) shown, as fractions. */
    fun progressBars(activity: Activity): List<Float> =
        AppHost.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
            .filter { it.range.endInclusive > 0f }.map { it.current }
}

/** Android's rule that Robolectric leaves out: a result set once the screen is finishing never reaches its caller. */
@Implements(Activity::class)
class ResultAtFinishShadow : ShadowActivity() {
    @Implementation
    override fun setResult(resultCode: Int, data: Intent?) {
        // Once the activity is finishing, the call records nothing; for example, a screen that
        // sets its result in onPause after Back sends nothing to its caller.
        if (!isFinishing) super.setResult(resultCode, data)
    }
}
