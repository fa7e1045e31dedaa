/*
 * News-post response; its data list is nullable and may be absent.
 */
package tv.bellario.network.models.news_post

data class MainNewsPost(
    val data: List<NewsData>?
)
