/*
 * Drives device linking by first fetching a registration code for a device id. It then asks the
 * repository to verify that same device id. When the check succeeds, it stores the returned token
 * through TokenManager.
 */
package tv.bellario.domain.auth.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import tv.bellario.domain.auth.model.AuthRepository
import tv.bellario.network.models.devicelink.getcode.GetCodeMain
import tv.bellario.network.session.TokenManager

class DeviceLinkUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val tokenManager: TokenManager
) {
    suspend fun getRegCode(deviceId: String) : Result<GetCodeMain> {
        return authRepository.getRegCode(deviceId = deviceId)
    }

    suspend fun verifyRegCode(deviceId: String) : AuthResult {
        val verifiedTokenResult = authRepository.getVerifyCode(deviceId)
        // The token is saved only when success is true and the token is non-null. A successful
        // result with a null token saves nothing but is still returned.
        if (verifiedTokenResult.success) verifiedTokenResult.token?.let { tokenManager.saveToken(it) } // Save token

        return verifiedTokenResult
    }
}
