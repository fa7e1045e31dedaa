/*
 * Forwards each lifecycle event to the handler the Compose State holds when that event arrives, so
 * a replaced handler takes effect without re-registering the observer.
 */
package tv.elvitix.app.ui.ondemand.vod

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("ktlint:standard:function-naming")
internal class LifecycleEventHandlerObserver(
    private val eventHandler: State<(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) -> Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        eventHandler.value.invoke(source, event)
    }
}
