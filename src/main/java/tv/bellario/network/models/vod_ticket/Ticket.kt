/*
 * Holds all ten ticket fields as plain Strings, dates and uses included, without conversion.
 */
package tv.bellario.network.models.vod_ticket

data class Ticket(
    val active: String,
    val app: String,
    val created_date: String,
    val expire_date: String,
    val ip: String,
    val key: String,
    val pass: String,
    val used_date: String,
    val uses: String,
    val video: String
)
