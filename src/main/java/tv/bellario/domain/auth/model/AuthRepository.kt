/*
 * Declares suspend operations for authentication: email login and sign-up, a device-code pairing
 * flow keyed by a device id (fetch a registration code, then get its verification result),
 * fetching a magic link, and validating the token.
 */
package tv.bellario.domain.auth.model

import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import tv.bellario.domain.auth.domain.domainmodel.MagicLink
import tv.bellario.network.models.devicelink.getcode.GetCodeMain
import tv.bellario.network.models.token_validation.TokenValidation

interface AuthRepository {
    suspend fun login(email: String, password: String): AuthResult
    suspend fun signUp(
        userName: String,
        email: String,
        password: String,
        password_conf: String
    ): AuthResult

    suspend fun getRegCode(deviceId: String): Result<GetCodeMain>
    suspend fun getVerifyCode(deviceId: String): AuthResult
    suspend fun getMagicLink(): MagicLink
    suspend fun validateToken(): Result<TokenValidation>
}
