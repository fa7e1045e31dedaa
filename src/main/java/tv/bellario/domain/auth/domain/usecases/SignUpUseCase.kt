/*
 * Registers a user through the repository and saves the returned token when sign-up succeeds. The
 * result goes back to the caller either way.
 */
package tv.bellario.domain.auth.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import tv.bellario.domain.auth.model.AuthRepository
import tv.bellario.network.session.TokenManager

class SignUpUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val tokenManager: TokenManager
) {
    suspend operator fun invoke(
        userName: String,
        email: String,
        password: String,
        passwordConf: String
    ): AuthResult {
        // The password and its confirmation are both forwarded as given. No check that they match
        // happens here.
        val signUpResult = authRepository.signUp(
            userName = userName,
            email = email,
            password = password,
            password_conf = passwordConf
        )

        // As with login, the token is saved only when success is true and the token is non-null.
        if (signUpResult.success) signUpResult.token?.let { tokenManager.saveToken(it) } // Save token

        return signUpResult
    }
}
