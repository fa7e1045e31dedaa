/*
 * Requests a video view session from the API and converts the HTTP response into a Result.
 */
package tv.bellario.domain.video_session.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.view_session.ViewSession

class VideoSessionRepositoryImpl @Inject constructor(private val api: API) : VideoSessionRepository {
    override suspend fun getVideoViewSession(): Result<ViewSession> {
        val response = api.getVideoViewSession()
        // Only a successful status with a non-null body yields success; anything else becomes an
        // IllegalStateException failure.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getVideoViewSession failed"))
        }
    }
}
