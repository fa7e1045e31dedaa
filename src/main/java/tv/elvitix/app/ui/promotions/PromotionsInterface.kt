/*
 * Implementations fetch promotions for a filter or an autocomplete query and publish results
 * through StateFlows. A StateFlow always holds a value, so a new collector gets the latest one at
 * once.
 */
package tv.elvitix.app.ui.promotions

import kotlinx.coroutines.flow.StateFlow
import tv.bellario.domain.promotions.FilterType
import tv.bellario.network.models.promotions.MainPromotions

/**
 * Contract the screen observes: loaded promotions, loading state and latest error message.
 */
interface PromotionsInterface {

    val promotionsItem: StateFlow<MainPromotions?>
    val state: StateFlow<PromotionsScreenState>
    val onError: StateFlow<String>

    fun getPromotions(filter: FilterType)
    fun getAutoCompletePromotions(query: String)

}
