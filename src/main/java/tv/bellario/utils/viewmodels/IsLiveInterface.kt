/*
 * Declares a contract for checking live-stream status, with results exposed as StateFlows: state
 * for loading and isLiveItem for the current stream, possibly null.
 */
package tv.bellario.utils.viewmodels

import kotlinx.coroutines.flow.StateFlow

import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList

interface IsLiveInterface {
    val state: StateFlow<IsLiveScreenState>
    fun liveStreamStatusCheck()
    fun isLive()
    fun isLiveWithoutPeriodically()
    fun isLiveItem(): StateFlow<LiveStreamWithList?>
    fun liveStreamUrl(liveStreamChannelId: String)
}
