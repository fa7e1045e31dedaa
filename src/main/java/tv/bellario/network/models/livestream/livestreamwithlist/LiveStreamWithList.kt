/*
 * Groups livestream entries with account-wide flags and an integer token balance; data class gives
 * value equality.
 */
package tv.bellario.network.models.livestream.livestreamwithlist

data class LiveStreamWithList(
    val canStream: Boolean,
    val is_live: Boolean,
    val livestreams: List<LivestreamWithListData>,
    val tokenBalance: Int,
    val tokenValid: Boolean
)
