/*
 * Groups a news post's sharing URLs for Facebook, Reddit and Twitter; @Parcelize generates the
 * Parcelable implementation.
 */
package tv.bellario.network.models.news_post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sharing(
    val facebook: PlatformSharingUrls,
    val reddit: PlatformSharingUrls,
    val twitter: PlatformSharingUrls,
) : Parcelable
