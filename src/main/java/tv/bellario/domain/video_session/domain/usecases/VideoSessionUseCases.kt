/*
 * Wraps the repository's video view session fetch in a callable use case for injection.
 */
package tv.bellario.domain.video_session.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.video_session.model.VideoSessionRepository

class VideoSessionUseCases @Inject constructor(private val videoSessionRepository: VideoSessionRepository) {

    /**
     * Passes the Result through untouched.
     */
    suspend operator fun invoke() = videoSessionRepository.getVideoViewSession()

}
