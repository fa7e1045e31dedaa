/*
 * Holds the screen's loading flag, which starts false.
 */
package tv.elvitix.app.ui.promotions

data class PromotionsScreenState(
    val loading: Boolean = false
)
