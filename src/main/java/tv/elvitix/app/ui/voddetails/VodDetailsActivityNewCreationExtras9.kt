/*
 * Produces ViewModel creation extras at call time, taking them from the optional producer or, when
 * that is null, from the activity's defaults.
 */
package tv.elvitix.app.ui.voddetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class VodDetailsActivityNewCreationExtras9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
