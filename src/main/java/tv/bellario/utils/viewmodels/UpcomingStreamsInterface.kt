/*
 * Contract for an upcoming-streams view model: screen state and the nullable schedule are exposed
 * as StateFlows.
 */
package tv.bellario.utils.viewmodels

import kotlinx.coroutines.flow.StateFlow

import tv.bellario.network.models.schedule.StreamScheduleMain

interface UpcomingStreamsInterface {
    val state: StateFlow<UpComingStreamScreenState>
    val upcomingStreams: StateFlow<StreamScheduleMain?>

    /**
     * Returns Unit, so results reach callers only through the exposed flows.
     */
    fun getStreamSchedule()
}
