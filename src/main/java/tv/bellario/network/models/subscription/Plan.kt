/*
 * Describes one subscription plan; most fields are mutable, and parentSku may be null.
 */
package tv.bellario.network.models.subscription

data class Plan(
    var currency: String,
    var id: String,
    val name: String,
    var offer_text: String,
    val points: ArrayList<String>,
    var price: String,
    var planPosition:Int,
    var parentSku:String?
)
