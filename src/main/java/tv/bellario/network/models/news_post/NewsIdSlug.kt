/*
 * Parcelable immutable value holding an id, an index and a slug.
 */
package tv.bellario.network.models.news_post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsIdSlug(
    val id: Int,
    val index: Int,
    val slug: String,

): Parcelable
