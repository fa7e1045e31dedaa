/*
 * Plain mutable fields with no synchronisation; live starts false and viewSession starts empty.
 */
package tv.bellario.utils

import kotlinx.coroutines.Job

/**
 * App-wide state shared by the view models: the one live-stream poller, whether a stream is
 * live, and the current viewing session.
 */
object Global {
    var job: Job? = null
    var live: Boolean = false
    var viewSession: String = ""
}
