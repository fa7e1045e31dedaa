/*
 * Exposes the repository's subscription options through invoke and its token options through a
 * separate method, both suspending and passed through unchanged.
 */
package tv.bellario.domain.subscription.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.subscription.model.SubscriptionAndTokenOptionRepository

class SubscriptionAndTokenOptionsUseCases @Inject constructor(
    private val subscriptionAndTokenOptionRepository: SubscriptionAndTokenOptionRepository,
) {
    suspend operator fun invoke() =
        subscriptionAndTokenOptionRepository.getSubscriptionOption()

    suspend fun getTokenOptions() =
        subscriptionAndTokenOptionRepository.getTokenOption()
}
