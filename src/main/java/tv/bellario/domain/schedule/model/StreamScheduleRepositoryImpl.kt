/*
 * Fetches the schedule through the API and wraps the response body in a Result, turning an
 * unsuccessful or empty response into an IllegalStateException failure.
 */
package tv.bellario.domain.schedule.model

import javax.inject.Inject
import tv.bellario.network.api.API
import tv.bellario.network.models.schedule.StreamScheduleMain

class StreamScheduleRepositoryImpl @Inject constructor(
    private val api: API,
) : StreamScheduleRepository {

    override suspend fun getStreamSchedule(): Result<StreamScheduleMain> {
        val scheduleData = api.getSchedule()
        return if (scheduleData.isSuccessful && scheduleData.body() != null) {
            // The non-null assertion relies on the body check above, since body() is read twice.
            Result.success(scheduleData.body()!!)
        } else {
            Result.failure(
                IllegalStateException("getSchedule Failed")
            )
        }
    }
}
