package tv.bellario.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.CalendarContract
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pattern shared by the parsers here and in Utils. It carries no zone, so each formatter that uses
 * it decides which zone the text is read in.
 */
val dateTimePattern = "yyyy-MM-dd HH:mm:ss"

/**
 * Produces "<month> <day><suffix>, <year>" in the device locale. Text that does not match the
 * pattern is returned unchanged.
 */
fun String.toFormattedDate(): String {
    val inputFormat = SimpleDateFormat(dateTimePattern, Locale.getDefault())
    val outputFormat = SimpleDateFormat("MMMM d", Locale.getDefault())
    try {
        val date = inputFormat.parse(this)
        val calendar = Calendar.getInstance()
        calendar.time = date as Date
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val suffix = getDaySuffix(day)
        return "${outputFormat.format(date)}$suffix, ${calendar.get(Calendar.YEAR)}"
    } catch (e: ParseException) {
        return this
    }
}

/**
 * Only 1, 2, 3, 21, 22, 23 and 31 get a suffix other than "th", so 11, 12 and 13 come out as
 * "11th", "12th" and "13th".
 */
fun getDaySuffix(day: Int): String {
    return when (day) {
        1, 21, 31 -> "st"
        2, 22 -> "nd"
        3, 23 -> "rd"
        else -> "th"
    }
}

fun String.isValidEmail(): Boolean {
    // matches requires the whole string to fit. The domain is one or more dot-separated labels of
    // letters, digits and hyphens, ending in a letters-only label.
    val regex = Regex("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")
    return this matches regex
}

fun String.toFormattedDateWithTime(): String {
    val inputFormat = SimpleDateFormat(dateTimePattern, Locale.getDefault())
    val dateFormat = SimpleDateFormat("MMMM d", Locale.getDefault())
    val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
    try {
        val date = inputFormat.parse(this)
        val calendar = Calendar.getInstance()
        calendar.time = date as Date
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val suffix = getDaySuffix(day)
        return "${dateFormat.format(date)}$suffix, ${calendar.get(Calendar.YEAR)} • ${timeFormat.format(date)}"
    } catch (e: ParseException) {
        return this
    }
}


@SuppressLint("SimpleDateFormat")
fun String.toFormattedDateWithTimeUTC(): String {
    // The text is read as UTC up to whole seconds; parse ignores the seven-digit fraction and the
    // 'Z' after them.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    val dateFormat = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault())
    try {
        // Parse the input date string
        val date = inputFormat.parse(this)
        val calendar = Calendar.getInstance()
        calendar.time = date as Date
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val suffix = getDaySuffix(day)

        dateFormat.timeZone = TimeZone.getDefault()

        // Return the formatted date
        return "${dateFormat.format(date)}$suffix, ${calendar.get(Calendar.YEAR)}"
    } catch (e: ParseException) {
        return this
    }


}

@SuppressLint("SimpleDateFormat")
fun String.dateToMilliseconds(): Long? {
    val sdf = SimpleDateFormat(dateTimePattern, Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    // parse throws ParseException on text that does not match, and nothing here catches it.
    val date = sdf.parse(this)

    val localTimeZone = TimeZone.getDefault()
    val localSdf = SimpleDateFormat(dateTimePattern, Locale.getDefault())
    localSdf.timeZone = localTimeZone

    // Formatting and then parsing again in the same local zone gives back the instant from the UTC
    // parse. The result is that instant in epoch millis, in whole seconds because the pattern has
    // none finer.
    val localDateString = localSdf.format(date)
    val localDate = localSdf.parse(localDateString)
    return localDate?.time
}

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun String.dateToMillisecondsUTC(): Long? {
    // The digits are read as UTC up to whole seconds; parse ignores the seven-digit fraction.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val localDate = sdf.parse(this)
    return localDate?.time
}


@Throws(ParseException::class)
fun String.convertDateFormatToLocal(): String {
    // Locale.ENGLISH keeps month names and AM/PM in English whatever the device locale is. The
    // UTC input (read up to whole seconds) is shifted to the device zone, which "z" prints.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    val outputFormat = SimpleDateFormat("MMMM d, yyyy h:mma z", Locale.ENGLISH)
    val date = inputFormat.parse(this)
    outputFormat.timeZone = TimeZone.getDefault()
    return outputFormat.format(date as Date)
}

@SuppressLint("HardwareIds")
fun Context.deviceId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

@SuppressLint("QueryPermissionsNeeded")
fun openCalendarWithEvent(title: String, description: String, startTimeMillis: Long?, endTimeMillis:Long?, context: Context) {
    val eventIntent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.DESCRIPTION, description)
        .putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis
        )
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
        .putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
    // startActivity throws ActivityNotFoundException when no app handles ACTION_INSERT for events.
    context.startActivity(eventIntent)
}

/**
 * url must occur in fullText. indexOf returns -1 otherwise, and setSpan rejects the negative
 * start. Only the first occurrence gets styled.
 */
fun TextView.setUrlInTextView(
    fullText: String,
    url: String,
    color: Int,
    textSizeMultiplier: Float = 1.0f,
    urlTextSizeInDp: Float = textSize / resources.displayMetrics.density,
    makeUrlClickable: Boolean = true,
    makeUrlBold: Boolean = false,
    boldTypeface: Typeface? = null,
    onClickListener: () -> Unit
) {
    val spannableString = SpannableString(fullText)
    val urlStartIndex = fullText.indexOf(url)

    // Change URL text color
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, color)),
        urlStartIndex,
        urlStartIndex + url.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Adjust font size for URL
    spannableString.setSpan(
        RelativeSizeSpan(textSizeMultiplier),
        urlStartIndex,
        urlStartIndex + url.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Make URL clickable if requested
    if (makeUrlClickable) {
        // The span only receives taps because movementMethod is set to LinkMovementMethod below.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener.invoke()

            }
        }
        spannableString.setSpan(
            clickableSpan,
            urlStartIndex,
            urlStartIndex + url.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Adjust font size for URL (convert dp to pixels)
    val urlTextSizeInPixels = (urlTextSizeInDp * textSizeMultiplier * resources.displayMetrics.density).toInt()
    // AbsoluteSizeSpan takes pixels. For example, 14 dp at density 2.0 gives 28 px. The default
    // urlTextSizeInDp turns the view's current textSize back into dp, so by default the size is
    // unchanged. The multiplier is applied here too, since this span overrides the relative one.
    spannableString.setSpan(
        AbsoluteSizeSpan(urlTextSizeInPixels),
        urlStartIndex,
        urlStartIndex + url.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Apply custom Typeface if makeUrlBold is true and boldTypeface is provided
    if (makeUrlBold && boldTypeface != null) {
        spannableString.setSpan(
            CustomTypefaceSpan(boldTypeface),
            urlStartIndex,
            urlStartIndex + url.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Set the modified text to the TextView
    setText(spannableString)

    // Enable clickable links
    movementMethod = LinkMovementMethod.getInstance()
    isClickable = true
    isFocusable = true
    // A transparent highlight hides the background that LinkMovementMethod draws over a tapped
    // span.
    highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
}
