/*
 * Contract for fetching user detail, reporting failure through Result instead of throwing.
 */
package tv.bellario.domain.userdetail.model

import tv.bellario.network.models.userdetail.UserDetail

interface UserDetailRepository {
    suspend fun getUserDetail(): Result<UserDetail>
}
