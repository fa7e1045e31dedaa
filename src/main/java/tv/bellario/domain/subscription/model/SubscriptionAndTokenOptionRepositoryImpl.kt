/*
 * Implements the option fetches by calling the injected API and turning each HTTP response into a
 * Result.
 */
package tv.bellario.domain.subscription.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.subscription.SubscriptionOption
import tv.bellario.network.models.tokens.TokenOptions

class SubscriptionAndTokenOptionRepositoryImpl @Inject constructor(
    private val api: API
) : SubscriptionAndTokenOptionRepository {

    override suspend fun getSubscriptionOption(): Result<SubscriptionOption> {
        val response = api.getSubscriptionOptions()
        // Success needs both a 2xx status and a non-null body, which is what the following !!
        // relies on. A successful status with an empty body still becomes a failure whose fixed
        // message drops the status code.
        return if (response.isSuccessful && response.body() != null)
            Result.success(response.body()!!)
        else
            Result.failure(IllegalStateException("getSubscriptionOptions Failed"))
    }

    override suspend fun getTokenOption(): Result<TokenOptions> {
        val response = api.getTokenOptions()
        return if (response.isSuccessful && response.body() != null)
            Result.success(response.body()!!)
        else
            Result.failure(IllegalStateException("getTokenOption Failed"))
    }
}
