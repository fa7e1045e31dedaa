/*
 * Describes one stream category with mutable var properties.
 */
package tv.bellario.network.models.schedule

data class StreamType(
    var created_at: String,
    var icon: String,
    var id: Int,
    var name: String,
    var published: Int,
    var slug: String,
    var updated_at: String,
    var stream_count: Int = 0
)
