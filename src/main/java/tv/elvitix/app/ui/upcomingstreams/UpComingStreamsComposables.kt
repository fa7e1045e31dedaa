/*
 * Holds the upcoming-streams content, that content inside the app theme, and two icons: a filter
 * list and a down arrow. The icons take their tint from the Material 3 colour scheme. They pick up
 * the app colours only when drawn inside Material3ComposeTheme.
 */
package tv.elvitix.app.ui.upcomingstreams

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tv.elvitix.app.R
import tv.elvitix.app.theme.Material3ComposeTheme

/**
 * These composable lambdas are held as single object fields, so each is created once and reused
 * rather than rebuilt per composition.
 */
object UpComingStreamsComposables {

    /**
     * themedUpcomingContent passes this exact instance as the theme's content.
     */
    internal val upcomingContent: @Composable () -> Unit = {
        UpcomingContentContent()
    }

    // Themed root content shown by the fragment
    internal val themedUpcomingContent: @Composable () -> Unit = {
        Material3ComposeTheme(content = upcomingContent)
    }

    /**
     * The description comes from string resources, so it is localised. dropDownArrowIcon uses a fixed
     * English string instead.
     */
    internal val filterListIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.FilterList,
            contentDescription = stringResource(R.string.filter_list),
            tint = MaterialTheme.colorScheme.onSecondary
        )
    }

    /**
     * Tinted onPrimary, unlike the filter icon's onSecondary, so the two icons can differ in
     * colour.
     */
    internal val dropDownArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = "Drop Down Arrow",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}
