/*
 * Contract for obtaining a video view session, with errors carried in Result.
 */
package tv.bellario.domain.video_session.model

import tv.bellario.network.models.view_session.ViewSession

interface VideoSessionRepository {

    suspend fun getVideoViewSession(): Result<ViewSession>

}
