/*
 * Describes a subscription's state; ends_at may be null even when a subscription is present.
 */
package tv.bellario.network.models.userdetail

data class Subscription(
    val active: Boolean,
    val ends_at: String?
)
