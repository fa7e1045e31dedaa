/*
 * Parcelable value holding raw_url and url_encoded strings; equality compares both.
 */
package tv.bellario.network.models.news_post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlatformSharingUrls(
    val raw_url: String,
    val url_encoded: String,
): Parcelable
