/*
 * Exposes loading the stream schedule as a callable use case that delegates to the injected
 * repository's getStreamSchedule.
 */
package tv.bellario.domain.schedule.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.schedule.model.StreamScheduleRepository

class StreamScheduleUseCases @Inject constructor(
    private val streamScheduleRepository: StreamScheduleRepository
){
    suspend operator fun invoke () = streamScheduleRepository.getStreamSchedule()
}
