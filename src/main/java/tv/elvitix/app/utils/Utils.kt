/*
 * Helpers for a TV app: URL query building, picking an HLS playlist URL from a list, a styled
 * alert dialog, a colour derived from a letter, date reformatting, bold-underline text styling and
 * a Play Services check. Each method is independent, holds no state and can be called in any
 * order.
 */
package tv.elvitix.app.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import tv.bellario.utils.dateTimePattern
import tv.elvitix.app.R

object Utils {

    const val ACTION_VIDEO_DETAILS_RESULT = "ACTION_VIDEO_DETAILS_RESULT"

    fun addQueryParametersToUrl(
        baseUrl: String?,
        queryParams: Map<String, String>
    ): String{
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        for ((key, value) in queryParams) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    fun findM3U8Url(urls: List<String>?): String? {
        // A null list is treated as empty, so the result is null; otherwise the first URL ending
        // in ".m3u8" wins, and the suffix match is case-sensitive.
        for (url in urls.orEmpty()) {
            if (url.endsWith(".m3u8")) {
                return url
            }
        }
        return null
    }

    fun showAlertDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        positiveButton: String?,
        cancelable: Boolean = true,
        onPositiveButton: (DialogInterface) -> Unit
    ) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        builder.setTitle(title)

        builder.setMessage(message)
        builder.setCancelable(cancelable)
        // The callback gets the DialogInterface so the caller can dismiss it or read it; the
        // button's index argument is ignored.
        builder.setPositiveButton(positiveButton) { dialog, _ ->
            onPositiveButton(dialog)
        }

        val alertDialog = builder.create()

        // Button views are only fetched in the show listener, because the dialog creates them
        // while it is being shown; the caps change keeps button labels in their given case.
        alertDialog.setOnShowListener {
            val negativeButtonView = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButtonView.isAllCaps = false

            val positiveButtonView = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButtonView.isAllCaps = false
        }

        alertDialog.show()
    }

    // Derives an opaque colour from the bytes of the first character's code
    fun generateColorFromLetter(letter: String): Color {
        val alpha = 1.0f
        val letterChar = letter.firstOrNull() ?: '\u0000'
        // Only the low byte of the char code goes to red and the next byte to green; for example
        // "A" (code 65) gives red 65/255, green 0 and blue 0, and an empty string gives black.
        val red = (letterChar.code and 0xFF) / 255.0f
        val green = (letterChar.code shr 8 and 0xFF) / 255.0f
        val blue = (letterChar.code shr 16 and 0xFF) / 255.0f

        return Color(red, green, blue, alpha)
    }

    @Throws(ParseException::class)
    fun convertInLocalTime(inputDateString: String): String {
        // The input must match dateTimePattern, or parse throws the declared ParseException; both
        // formats use the device's default locale and time zone.
        val inputSdf = SimpleDateFormat(dateTimePattern, Locale.getDefault())
        // Output looks like day, short month name, year, then a 12-hour time with an AM/PM marker.
        val outputSdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())

        val date = inputSdf.parse(inputDateString)

        return outputSdf.format(date!!)
    }

    fun setBoldUnderline(textView: TextView, fullText: String, targetText: String) {
        val spannableString = SpannableString(fullText)

        // Only the first occurrence of targetText is styled; later repeats stay plain.
        val startIndex = fullText.indexOf(targetText)
        val endIndex = startIndex + targetText.length

        // Bold and underline use the same range with exclusive flags, so text inserted at either
        // edge does not pick up the style.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableString
    }
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Any status other than SUCCESS gives false, including statuses where Play Services is
        // present but needs an update.
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

}
