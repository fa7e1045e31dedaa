/*
 * Gives layouts three attributes: an image URL loaded with Glide, a date-and-duration line for an
 * event, and a watch-progress bar. Each setter writes every time it runs, so a recycled view does
 * not keep the previous item's values.
 */
package tv.elvitix.app.utils

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import tv.bellario.network.models.promotions_details.MainEvents

/** Binding adapters called statically by the generated *BindingImpl classes. */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun imageUrl(view: ImageView, url: String?) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) cancels any
        // earlier load into the same view.
        Glide.with(view)
            .load(url)
            .placeholder(tv.bellario.utils.R.drawable.placeholder)
            .into(view)
    }

    /** "<local date> • <duration>", e.g. "Mar 5, 2024 • 1h 20m"; a missing part is left out. */
    @JvmStatic
    @BindingAdapter("dateAndDurationText")
    fun dateAndDurationText(view: TextView, item: MainEvents?) {
        val date = item?.event_date?.takeIf { it.isNotBlank() }?.let {
            // A date that fails to convert becomes null, so the item's formattedDate is used
            // instead.
            runCatching {
                tv.bellario.utils.Utils.formatToCustomString(
                    tv.bellario.utils.Utils.convertToLocalTime(it), false
                )
            }.getOrNull()
        } ?: item?.formattedDate?.takeIf { it.isNotBlank() }
        val duration = item?.duration?.takeIf { it.isNotBlank() }
            ?: item?.length?.takeIf { it > 0 }?.let { tv.bellario.utils.Utils.secondsToHMS(it.toLong()) }
        view.text = listOfNotNull(date, duration).joinToString(" • ")
    }

    /** Shows resume as a percentage of length; hidden when nothing has been watched. */
    @JvmStatic
    @BindingAdapter("setVodProgress")
    fun setVodProgress(view: ProgressBar, item: MainEvents?) {
        val length = item?.length ?: 0
        val resume = item?.resume ?: 0
        if (length > 0 && resume > 0) {
            view.max = 100
            // Multiplying by 100L avoids Int overflow. For example, resume 1800 of length 3600
            // gives 50, and a resume past the length is capped at 100.
            view.progress = (resume * 100L / length).toInt().coerceIn(0, 100)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
