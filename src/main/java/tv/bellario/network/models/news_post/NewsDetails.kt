/*
 * Wraps one NewsData under a data property, and is not itself Parcelable.
 */
package tv.bellario.network.models.news_post

data class NewsDetails(
    val data: NewsData,
)
