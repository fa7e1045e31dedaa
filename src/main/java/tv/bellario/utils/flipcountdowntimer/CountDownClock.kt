/*
 * startCountDown runs a CountDownTimer that redraws eight flip digits on every tick and sends
 * countdownAboutToFinish once when the remaining time first drops to the threshold, then
 * countdownFinished at zero. Starting again cancels the running timer, and a reset shows zeros
 * without calling the listener. Both intervals come from XML attributes read once at inflation.
 */
package tv.bellario.utils.flipcountdowntimer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import tv.bellario.utils.R

/**
 * Counts down to a start time as days, hours, minutes and seconds, two flip digits each, and tells
 * its listener shortly before and when the time is reached.
 */
class CountDownClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface CountdownCallBack {
        fun countdownAboutToFinish()
        fun countdownFinished()
    }

    private var countDownTimer: CountDownTimer? = null
    private var countdownListener: CountdownCallBack? = null
    private val almostFinishedMillis: Long
    private val tickMillis: Long
    private val digits: List<View>

    init {
        inflate(context, R.layout.view_simple_clock, this)
        context.obtainStyledAttributes(attrs, R.styleable.CountDownClock).apply {
            // The attribute is in seconds and is converted to milliseconds; the default of 5 gives
            // 5000.
            almostFinishedMillis = getInt(R.styleable.CountDownClock_almostFinishedCallbackTimeInSeconds, 5) * 1000L
            // Already in milliseconds; defaults to one second.
            tickMillis = getInt(R.styleable.CountDownClock_countdownTickInterval, 1000).toLong()
            recycle()
        }
        // Order matters: showTime fills these left to right as days, hours, minutes and seconds.
        digits = listOf(
            R.id.firstDigitDays, R.id.secondDigitDays, R.id.firstDigitHours, R.id.secondDigitHours,
            R.id.firstDigitMinute, R.id.secondDigitMinute, R.id.firstDigitSecond, R.id.secondDigitSecond,
        ).map { findViewById<View>(it)!! }
    }

    fun startCountDown(timeToStart: Long) {
        // Cancelling first keeps two timers from updating the same digits.
        countDownTimer?.cancel()
        // This flag is local to each countdown, so every start can send aboutToFinish once.
        var aboutToFinishSent = false
        countDownTimer = object : CountDownTimer(timeToStart, tickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
                // For example, with a 5000 ms threshold and 1000 ms ticks, it fires on the first
                // tick at or below 5000 ms; if timeToStart is already below the threshold, it
                // fires on the first tick.
                if (!aboutToFinishSent && millisUntilFinished <= almostFinishedMillis) {
                    aboutToFinishSent = true
                    countdownListener?.countdownAboutToFinish()
                }
            }

            override fun onFinish() {
                showTime(0)
                countdownListener?.countdownFinished()
            }
        }.start()
    }

    fun setCountdownListener(listener: CountdownCallBack) {
        countdownListener = listener
    }

    fun resetCountdownTimer() {
        countDownTimer?.cancel()
        showTime(0)
    }

    private fun showTime(millis: Long) {
        val seconds = millis / 1000
        // Days are capped at 99 to fit two digits. For example, 90061 seconds gives 1 day, 1 hour,
        // 1 minute and 1 second, shown as 01 01 01 01.
        listOf(minOf(seconds / 86400, 99), seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
            .flatMap { listOf(it / 10, it % 10) }
            .forEachIndexed { index, digit ->
                // Each digit is a flip card whose halves and back faces all show the same number at rest.
                listOf(R.id.frontUpperText, R.id.frontLowerText, R.id.backUpperText, R.id.backLowerText)
                    .forEach { digits[index].findViewById<TextView>(it).text = digit.toString() }
            }
    }
}
