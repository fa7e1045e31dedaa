/*
 * Hands back the activity's ViewModelStore whenever called, rather than a copy held at
 * construction.
 */
package tv.elvitix.app.ui.voddetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VodDetailsActivityNewViewModelStore5(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}
