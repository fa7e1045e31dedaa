/*
 * Maps numeric stream type ids to drawable resources; fromValue searches the entries in order, and
 * the image of the match is what the drawer and cards paint.
 */
package tv.elvitix.app.ui.upcomingstreams

import tv.bellario.utils.R

enum class StreamTypeIcon(val value: Int, val image: Int) {
    FA_SEE_ALL(0, R.drawable.ic_see_all),
    FA_SATELLITE_DISH(1, R.drawable.ic_satellite_dish_icon),
    FA_PREMIERE(2, R.drawable.ic_premeire),
    FA_VHS(3, R.drawable.ic_replay),
    FA_TV_RETRO(4, R.drawable.ic_series),
    FA_LUCHADOR(5, R.drawable.ic_event);

    companion object {
        // Unknown values fall back to the satellite dish icon
        fun fromValue(value: Int): StreamTypeIcon {
            return values().firstOrNull { it.value == value } ?: FA_SATELLITE_DISH
        }

        /**
         * Returns its argument unchanged, so for example id 3 gives FA_VHS and the replay drawable
         * either way.
         */
        fun getDrawableIcon(streamTypeIcon: StreamTypeIcon): StreamTypeIcon {
            return streamTypeIcon
        }
    }
}
