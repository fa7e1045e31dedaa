package tv.elvitix.app.ui.voddetails

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

class VodDetailsActivityResultContract : ActivityResultContract<String, VideoDetailsResultArgs?>() {
        /**
         * @param context Context that can be used to create intents
         * @param input Hash of the video to open
         */
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, VodDetailsActivityNew::class.java).putExtra(VodDetailsActivityNew.hash, input)

        /**
         * Reads the [VideoDetailsResultArgs] from the returned intent.
         *
         * @param resultCode result code returned by the activity
         * @param intent result data returned by the activity, may be null
         */
        override fun parseResult(resultCode: Int, intent: Intent?): VideoDetailsResultArgs? {
            // The resultCode is never checked, so a cancelled result still parses any extra
            // present. A null intent or absent extra yields null.
            return when {
                // The class-typed getter exists only from Android 13, so earlier releases need the
                // deprecated untyped call.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent?.getParcelableExtra("extra_result_args", VideoDetailsResultArgs::class.java)
                else -> @Suppress("DEPRECATION") intent?.getParcelableExtra<VideoDetailsResultArgs>("extra_result_args")
            }
        }
}
