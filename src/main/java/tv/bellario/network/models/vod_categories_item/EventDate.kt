/*
 * Four date strings; only human is optional and defaults to null.
 */
package tv.bellario.network.models.vod_categories_item

data class EventDate(
    val human: String? = null,
    val sort: String,
    val dateFormatted: String,
    val longDateFormatted: String
)
