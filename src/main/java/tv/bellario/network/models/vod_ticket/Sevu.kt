/*
 * Groups code, message and status strings with the one Ticket they accompany.
 */
package tv.bellario.network.models.vod_ticket

data class Sevu(
    val code: String,
    val message: String,
    val status: String,
    val ticket: Ticket
)
