/*
 * A process-wide holder, null until a poll sets it and never persisted.
 */
package tv.bellario.utils

import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList

/** The last live-stream list the poller received, or null after a failed poll. */
object LiveState {
    var liveStreamWithList: LiveStreamWithList? = null
}
