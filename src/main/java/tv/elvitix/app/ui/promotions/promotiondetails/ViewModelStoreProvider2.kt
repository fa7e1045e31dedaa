/*
 * Wraps an activity as a no-argument function that returns its ViewModelStore, read on each call
 * rather than captured once.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of [activity].
 */
class ViewModelStoreProvider2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
