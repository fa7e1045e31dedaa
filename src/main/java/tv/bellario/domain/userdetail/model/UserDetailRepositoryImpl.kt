/*
 * Fetches user detail from the API and turns the HTTP response into a Result.
 */
package tv.bellario.domain.userdetail.model

import javax.inject.Inject

import tv.bellario.network.api.API
import tv.bellario.network.models.userdetail.UserDetail

class UserDetailRepositoryImpl @Inject constructor(private val api: API) : UserDetailRepository {

    override suspend fun getUserDetail(): Result<UserDetail> {
        val response = api.getUserDetail()
        // A successful status with an empty body still counts as failure, so callers never receive
        // null.
        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)
        } else {
            Result.failure(IllegalStateException("getSubscriptionOptions Failed"))
        }
    }
}
