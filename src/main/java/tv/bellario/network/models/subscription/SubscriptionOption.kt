/*
 * Wraps a non-null list of Plan values, its only field.
 */
package tv.bellario.network.models.subscription

data class SubscriptionOption(
    val plans: List<Plan>
)
