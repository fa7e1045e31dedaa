/*
 * Carries the reply to a purchase: message, status, the bought Stream and a token balance.
 */
package tv.bellario.network.models.purchase

data class PurchaseEventResponse(
    val message: String,
    val status: String,
    val stream: Stream,
    val tokenBalance: Int
)
