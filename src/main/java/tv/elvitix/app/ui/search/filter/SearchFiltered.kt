/*
 * Holds the search filter choices as process-wide mutable state in a single object: the start and
 * end date strings, an Int promotion value, three checkbox flags and a promotion list.
 */
package tv.elvitix.app.ui.search.filter

import tv.bellario.network.models.promotions.AutoCompletePromotionItem

object SearchFiltered {
    var filterStartDate: String? = ""
    var filterEndDate: String? = ""

    var filterPromotion: Int = 0
    var cbPromotion: Boolean = false

    var cbStartDate: Boolean = false
    var cbEndDate: Boolean = false

    var autoCompletePromotionList: MutableList<AutoCompletePromotionItem> = mutableListOf()



    /**
     * Resets the dates, the promotion value and all three flags, but leaves
     * autoCompletePromotionList unchanged.
     */
    fun clearAllFilter() {
        filterStartDate = ""
        filterEndDate = ""
        filterPromotion = 0
        cbPromotion = false
        cbStartDate = false
        cbEndDate = false
    }
}
