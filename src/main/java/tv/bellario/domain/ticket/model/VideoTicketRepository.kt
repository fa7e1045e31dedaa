/*
 * Declares a suspending video ticket fetch keyed by an optional hash or slug.
 */
package tv.bellario.domain.ticket.model

import tv.bellario.network.models.vod_ticket.GetSevuTicket

interface VideoTicketRepository {
    suspend fun getVideoTicket(videoHash: String?, streamSlug: String?): Result<GetSevuTicket>
}
