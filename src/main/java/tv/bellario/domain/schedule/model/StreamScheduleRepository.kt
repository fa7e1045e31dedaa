/*
 * Declares the suspending contract for loading the stream schedule wrapped in a Result.
 */
package tv.bellario.domain.schedule.model

import tv.bellario.network.models.schedule.StreamScheduleMain

interface StreamScheduleRepository {
    suspend fun getStreamSchedule(): Result<StreamScheduleMain>
}
