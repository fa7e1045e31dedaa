/*
 * The action runs in the scope's context, and because delay is cancellable, cancelling stops the
 * loop during the wait; action cannot suspend.
 */
package tv.bellario.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Runs action now and then every repeatMillis until the returned job is cancelled. */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit): Deferred<Unit> = async {
    while (isActive) {
        action()
        delay(repeatMillis)
    }
}
