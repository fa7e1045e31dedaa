/*
 * Logs in with email and password through the repository and saves the returned token on success.
 */
package tv.bellario.domain.auth.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import tv.bellario.domain.auth.model.AuthRepository
import tv.bellario.network.session.TokenManager

class LoginUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val tokenManager: TokenManager
) {
    suspend operator fun invoke(email: String, password: String): AuthResult {
        val loginResult = authRepository.login(email, password)
        // A failed result is returned unchanged, and no token is saved.
        if (loginResult.success) loginResult.token?.let { tokenManager.saveToken(it) } // Save token
        return loginResult
    }
}
