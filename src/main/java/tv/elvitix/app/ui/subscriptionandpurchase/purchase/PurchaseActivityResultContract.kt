/*
 * Typed launch contract for PurchaseActivity: createIntent puts PurchaseActivityStartArgs into an
 * explicit Intent, and parseResult reads PurchaseActivityArgs back from the returned Intent under
 * a different key.
 */
package tv.elvitix.app.ui.subscriptionandpurchase.purchase

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract

class PurchaseActivityResultContract :
    ActivityResultContract<PurchaseActivityStartArgs, PurchaseActivityArgs?>() {
    override fun createIntent(
        context: Context,
        input: PurchaseActivityStartArgs
    ): Intent {
        return Intent(context, PurchaseActivity::class.java).apply {
            putExtra("extra_start_args", input)
        }
    }

    /**
     * resultCode is not consulted; a null Intent or a missing extra gives null, so callers must
     * handle null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PurchaseActivityArgs? {
        // The class-typed getParcelableExtra overload exists only from API 33, so older releases
        // use the untyped form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(
                "extra_result_args",
                PurchaseActivityArgs::class.java
            )
        } else {
            intent?.getParcelableExtra<PurchaseActivityArgs>("extra_result_args")
        }
    }
}
