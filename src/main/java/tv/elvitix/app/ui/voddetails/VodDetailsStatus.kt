/*
 * Holds two process-wide mutable flags, both false until other code sets them.
 */
package tv.elvitix.app.ui.voddetails

object VodDetailsStatus {
    var watchListChangeState: Boolean = false
    var videoPlayed: Boolean = false
}
