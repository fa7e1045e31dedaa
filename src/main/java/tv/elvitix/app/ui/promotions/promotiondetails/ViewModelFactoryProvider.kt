/*
 * Wraps an activity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory, reading the property again on every call.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default ViewModelProvider.Factory of [activity].
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
