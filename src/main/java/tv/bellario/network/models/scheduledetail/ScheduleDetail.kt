/*
 * Bundles access, price and purchase state with a Stream; only stream is var, so it can be
 * replaced.
 */
package tv.bellario.network.models.scheduledetail

import tv.bellario.network.models.schedule.Stream

data class ScheduleDetail(
    val canStream: Boolean,
    val isPPV: Boolean,
    val isSubscription: Boolean,
    val price: Int,
    val purchased: Boolean,
    val status: String,
    var stream: Stream
)
