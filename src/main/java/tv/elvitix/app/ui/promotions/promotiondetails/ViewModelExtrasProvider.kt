package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the result of [extrasProducer] if it is not `null` or
 * the result of `activity.defaultViewModelCreationExtras` otherwise.
 */
class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The producer runs on every call. A non-null producer replaces the activity defaults
     * entirely, with no merging.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
