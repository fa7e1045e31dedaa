/*
 * Holds the news screen's UI state, which is just the loading flag.
 */
package tv.elvitix.app.ui.ondemand.indienews

data class NewsScreenState(
    val loading: Boolean = false
)
