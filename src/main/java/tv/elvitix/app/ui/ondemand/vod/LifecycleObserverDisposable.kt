/*
 * Ends a Compose disposable effect by removing the given observer from the given lifecycle, so it
 * stops receiving events once the effect is disposed.
 */
package tv.elvitix.app.ui.ondemand.vod

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Suppress("ktlint:standard:function-naming")
internal class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
