/*
 * Two values only, so a when over them needs no else branch.
 */
package tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails

/** Where the stream details screen was opened from: the upcoming schedule or a live stream. */
enum class StartFromEnum {
    UPCOMING,
    LIVE,
}
