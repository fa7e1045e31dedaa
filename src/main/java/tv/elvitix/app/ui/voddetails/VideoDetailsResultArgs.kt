package tv.elvitix.app.ui.voddetails

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the VOD details screen hands back: whether the watchlist changed and whether a video was played, so
 * the continue-watching row needs reloading. */
@Parcelize
data class VideoDetailsResultArgs(
    val watchListRefresh: Boolean,
    val continueWatchingRefresh: Boolean,
) : Parcelable
