/*
 * Immutable screen state for upcoming streams, holding only a loading flag that defaults to false.
 */
package tv.bellario.utils.viewmodels

data class UpComingStreamScreenState(
    val loading: Boolean = false
)
