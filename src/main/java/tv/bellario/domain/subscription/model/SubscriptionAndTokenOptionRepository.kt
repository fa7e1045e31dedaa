/*
 * Declares suspending fetches of subscription and token options, each returning a Result instead
 * of throwing.
 */
package tv.bellario.domain.subscription.model

import tv.bellario.network.models.subscription.SubscriptionOption
import tv.bellario.network.models.tokens.TokenOptions

interface SubscriptionAndTokenOptionRepository {
    suspend fun getSubscriptionOption(): Result<SubscriptionOption>
    suspend fun getTokenOption(): Result<TokenOptions>
}
