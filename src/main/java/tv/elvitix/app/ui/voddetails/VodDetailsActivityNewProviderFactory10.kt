/*
 * Supplies the activity's default ViewModelProvider.Factory whenever invoked, looking it up at
 * call time.
 */
package tv.elvitix.app.ui.voddetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VodDetailsActivityNewProviderFactory10(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
