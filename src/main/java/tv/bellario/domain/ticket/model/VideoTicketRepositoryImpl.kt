/*
 * Fetches a video ticket through the API and turns the HTTP response into a Result.
 */
package tv.bellario.domain.ticket.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.vod_ticket.GetSevuTicket

class VideoTicketRepositoryImpl @Inject constructor(
    private val api: API
) : VideoTicketRepository {

    override suspend fun getVideoTicket(videoHash: String?, streamSlug: String?): Result<GetSevuTicket> {
        val response = api.getVideoTicket(videoHash, streamSlug)
        // A non-2xx status and a missing body yield the same failure, so callers cannot tell them
        // apart.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getVideoTicket failed"))
        }
    }
}
