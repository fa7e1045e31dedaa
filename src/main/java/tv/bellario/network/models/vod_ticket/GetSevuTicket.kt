/*
 * Pairs an event string with one Sevu, which holds the ticket.
 */
package tv.bellario.network.models.vod_ticket

data class GetSevuTicket(
    val event: String,
    val sevu: Sevu
)
