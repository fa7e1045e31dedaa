/*
 * Stores a duration as separate hour, minute and second integers, with no range checks or carry
 * between fields.
 */
package tv.bellario.network.models.promotions

data class TotalEventsLength(
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
)
