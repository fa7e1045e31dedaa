/*
 * Immutable data holder that groups a list of MainEvents with an event count and a weight.
 */
package tv.bellario.network.models.promotions_details

data class All(
    val eventCount: Int,
    val events: List<MainEvents>,
    val weight: Int
)
