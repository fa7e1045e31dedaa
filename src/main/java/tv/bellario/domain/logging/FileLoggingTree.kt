/*
 * A Timber tree that writes synchronously on the calling thread, appending to the file once per
 * log call.
 */
package tv.bellario.domain.logging

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Appends each log line (Timber adds any stack trace to the message) to logs/app.log in the app's
 * files folder.
 */
class FileLoggingTree(context: Context) : Timber.Tree() {
    private val file = File(context.filesDir, "logs/app.log")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Log.VERBOSE (2) gives 'V' and Log.ASSERT (7) gives 'A'; any other priority gives '?'.
        val level = "VDIWEA".getOrElse(priority - Log.VERBOSE) { '?' }
        // Runs before every append, so the folder is recreated if it was deleted.
        file.parentFile?.mkdirs()
        file.appendText("${timeFormat.format(Date())} $level/${tag ?: "-"}: $message\n")
    }
}
