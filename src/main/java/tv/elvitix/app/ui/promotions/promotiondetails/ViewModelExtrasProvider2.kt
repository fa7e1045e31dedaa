package tv.elvitix.app.ui.promotions.promotiondetails

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the result of [extrasProducer] if it is not `null` or
 * the result of `activity.defaultViewModelCreationExtras` otherwise.
 */
class ViewModelExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Runs the producer on every call. When it is present, its extras replace the activity
     * defaults rather than merging with them.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
