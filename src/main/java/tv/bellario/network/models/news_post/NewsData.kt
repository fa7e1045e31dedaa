/*
 * Holds one news post's fields as an immutable value that can travel through an Android Parcel,
 * such as an Intent extra or a Bundle.
 */
package tv.bellario.network.models.news_post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from every constructor property in declaration order, so the
 * nested sharing value must itself be a type a Parcel can carry.
 */
@Parcelize
data class NewsData(
    val author_id: Int,
    val body: String,
    val created_at: String,
    val excerpt: String,
    val featured: Int,
    val headingImage: String,
    val htmlBody: String,
    val id: Int,
    val image: String,
    val meta_description: String,
    val meta_keywords: String,
    val plainBody: String,
    val publishedEastern: String,
    val published_at: String,
    val seo_title: String,
    val sharing: Sharing,
    val slug: String,
    val status: String,
    val title: String,
    val updated_at: String
): Parcelable
