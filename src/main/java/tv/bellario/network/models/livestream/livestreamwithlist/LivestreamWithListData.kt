/*
 * Describes one livestream entry with non-null fields; start times are plain strings in two
 * variants (one UTC), and the price is an integer token count.
 */
package tv.bellario.network.models.livestream.livestreamwithlist

data class LivestreamWithListData(
    val canStream: Boolean,
    val channel: Int,
    val free: Boolean,
    val isPPV: Boolean,
    val isSubscription: Boolean,
    val message: String,
    val poster: String,
    val promotion: String,
    val scheduled_start: String,
    val scheduled_start_utc: String,
    val status: String,
    val streamSlug: String,
    val title: String,
    val tokenPrice: Int
)
