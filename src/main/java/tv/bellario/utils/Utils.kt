/*
 * Each helper is stateless and builds its own formatters on every call. The date helpers convert
 * strings in the shared dateTimePattern between UTC and the device zone, render them for display,
 * or reduce them to epoch seconds. getPlatform turns two Context checks into a platform label. The
 * remaining helpers build an alert dialog that passes the dialog to caller callbacks, render a
 * second count as compact hour-minute-second text, and turn a duration code such as P1W into a
 * trial message.
 */
package tv.bellario.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import tv.bellario.network.isFireOS
import tv.bellario.network.isTelevision

object Utils {

    @SuppressLint("SimpleDateFormat")
    fun convertToLocalTime(givenDate: String?): String {
        // The text is read as UTC and written out in the device zone with the same pattern. A
        // malformed string throws ParseException; a null one gives an empty string.
        val formatter = SimpleDateFormat(dateTimePattern, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val value = givenDate?.let { formatter.parse(it) }
        val formatterOut = SimpleDateFormat(dateTimePattern, Locale.ENGLISH)
        formatterOut.timeZone = TimeZone.getDefault()
        return value?.let { formatterOut.format(it) }.orEmpty()
    }

    @SuppressLint("SimpleDateFormat")
    fun formatToCustomString(givenDate: String, showTime: Boolean = true, isCard: Boolean = false): String {
        val formatter = SimpleDateFormat(dateTimePattern, Locale.ENGLISH)
        // No zone is set on this formatter, so the text is read in the device zone; output is also
        // in the device zone, so the clock time is only reformatted, not shifted. Malformed text
        // throws ParseException.
        val value = formatter.parse(givenDate)

        // With showTime, isCard picks abbreviated day and month names over full ones; without
        // showTime, only the abbreviated date is printed.
        val formatterOut = if (showTime) {
            if (isCard) {
                SimpleDateFormat("EEE MMM d, yyyy • h:mm a", Locale.ENGLISH)
            } else {
                SimpleDateFormat("EEEE MMMM d, yyyy • h:mm a", Locale.ENGLISH)
            }
        } else {
            SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
        }
        formatterOut.timeZone = TimeZone.getDefault()
        return formatterOut.format(value)
    }

    fun currentTimeSecsUTC(): Long {
        val calendarInGmt: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // timeInMillis counts from the epoch whatever the calendar's zone, so the UTC zone does
        // not change the result; the division truncates to whole seconds.
        return calendarInGmt.timeInMillis / 1000
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDateTimeToTimestamp(dateTimeString: String?): Long {
        // The text must carry a numeric offset after the time and then a literal " UTC", as in
        // "... 12:00:00 +0000 UTC"; the parsed offset, not the UTC zone, decides the instant.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z 'UTC'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date: Date = simpleDateFormat.parse(dateTimeString)
            return date.time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // -1 marks text that could not be parsed.
        return -1

    }

    fun getPlatform(context: Context): String {
        // The FireOS check comes first, so a context for which both checks hold gets "firetv".
        return when {
            context.isFireOS() -> "firetv"
            context.isTelevision() -> "androidtv"
            else -> "android"
        }
    }

    private fun Context.isFireTV(): Boolean {
        return packageManager.hasSystemFeature("amazon.hardware.fire_tv")
    }

    // Function to show an alert dialog
    fun showAlertDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        isCancelable: Boolean,
        onPositiveButton: (DialogInterface) -> Unit,
        onNegativeButton: (DialogInterface) -> Unit
    ) {
        // The title is left unset when null or empty, and each button hands only the dialog, not
        // the button index, to its callback.
        val builder = AlertDialog.Builder(activity)

        // Set title if provided
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }

        // Set message
        builder.setMessage(message)

        // Set cancelable
        builder.setCancelable(isCancelable)

        // Set positive button
        builder.setPositiveButton(positiveButton) { dialog, _ -> onPositiveButton(dialog) }
        // Set negative button
        builder.setNegativeButton(negativeButton) { dialog, _ -> onNegativeButton(dialog) }
        // Create alert dialog object
        val dialog = builder.create()

        // Show alert dialog
        dialog.show()
    }

    fun secondsToHMS(seconds: Long?): String {
        // Null or negative input gives the literal "INVALID" instead of a time.
        if (seconds == null || seconds < 0) {
            return "INVALID"
        }

        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "1h 2m 5s"; 3600 gives
        // just "1h".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        val timeString = StringBuilder()

        if (hours > 0) {
            timeString.append("${hours}h ")
        }
        if (minutes > 0) {
            timeString.append("${minutes}m ")
        }
        // Zero parts are skipped, but seconds are still written when nothing else was, so 0 gives
        // "0s".
        if (remainingSeconds > 0 || timeString.isEmpty()) {
            timeString.append("${remainingSeconds}s ")
        }

        // trim drops the space left after the last part.
        return timeString.toString().trim()
    }

    fun getFreeTrialMessage(duration: String): String {
        // Regular expression to extract numbers and units from the ISO 8601 duration string
        val regex = Regex("P(\\d+)([WDYM])?(\\d+)?([WD])?")
        // find accepts a match anywhere in the text, not only the whole string.
        val matchResult = regex.find(duration)

        if (matchResult != null) {
            // Groups that did not take part in the match come out as empty strings.
            val (value1, unit1, value2, unit2) = matchResult.destructured

            // Initialize total days
            var totalDays = 0

            // Convert first part; any other unit counts as days
            when (unit1) {
                "W" -> totalDays += value1.toInt() * 7
                "M" -> totalDays += value1.toInt() * 30 // Approximation for months
                "Y" -> totalDays += value1.toInt() * 365 // Approximation for years
                else -> totalDays += value1.toInt()
            }

            // Convert second part if exists
            if (unit2 == "D") {
                totalDays += value2.toInt()
            }

            // Determine the appropriate message based on the total number of days
            return when {
                // The order sets the wording: 3 days give "3 days", 14 give "2 week", 30 give "1
                // month". "P7M" is 210 days, which divides by 7 first, so it gives "30 week".
                totalDays == 1 -> "1 day free trial"
                totalDays < 7 -> "$totalDays days free trial"
                totalDays % 7 == 0 -> {
                    val weeks = totalDays / 7
                    "$weeks week free trial"
                }

                totalDays % 30 == 0 -> {
                    val months = totalDays / 30
                    "$months month free trial"
                }

                else -> "$totalDays days free trial"
            }
        } else {
            // Text with no P followed by digits gives an empty message.
            return ""
        }
    }

}
