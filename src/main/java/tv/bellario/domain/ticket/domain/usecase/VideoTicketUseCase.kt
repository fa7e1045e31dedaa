/*
 * Lets callers fetch a video ticket by invoking the use case like a function. Both arguments,
 * either possibly null, pass through unchanged, and the repository's Result comes back as is.
 */
package tv.bellario.domain.ticket.domain.usecase

import javax.inject.Inject

import tv.bellario.domain.ticket.model.VideoTicketRepository
import tv.bellario.network.models.vod_ticket.GetSevuTicket

class VideoTicketUseCase @Inject constructor(
    private val videoTicketRepository: VideoTicketRepository
) {
    suspend operator fun invoke(
        videoHash: String?,
        streamSlug: String?
    ): Result<GetSevuTicket> {
        return videoTicketRepository.getVideoTicket(
            videoHash = videoHash,
            streamSlug = streamSlug
        )
    }
}
