/*
 * Holds the screen's loading flag, which starts true before any load runs.
 */
package tv.elvitix.app.ui.ondemand.vod

data class VodCategoryScreenState(val loading: Boolean = true)
