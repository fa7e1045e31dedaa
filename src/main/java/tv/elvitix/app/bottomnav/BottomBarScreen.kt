/*
 * Fixed set of bottom navigation destinations, each pairing the route string the nav graph matches
 * with a title and normal and focused icon resources.
 */
package tv.elvitix.app.bottomnav

import tv.bellario.utils.R

sealed class BottomBarScreen(
    val route: String,
    val title: String,
    val icon: Int,
    val icon_focused: Int
) {
    object IndieNews : BottomBarScreen(
        "indienews",
        "Indie News",
        R.drawable.ic_indienews,
        R.drawable.ic_indienews_focused
    )

    object Vod : BottomBarScreen(
        "vod",
        "Vod",
        R.drawable.ic_vod,
        R.drawable.ic_vod_focused
    )

}
