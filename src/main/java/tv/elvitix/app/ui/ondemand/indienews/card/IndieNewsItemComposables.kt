/*
 * Holds one lambda that calls indieNews with a null item, zero and a fresh empty list.
 */
package tv.elvitix.app.ui.ondemand.indienews.card

import androidx.compose.runtime.Composable

/**
 * Held in an object so one lambda instance is created once and shared.
 */
internal object IndieNewsItemComposables {
    internal val emptyIndieNewsItem: @Composable () -> Unit = @Composable {
        indieNews(null, 0, arrayListOf())
    }
}
