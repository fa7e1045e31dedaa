/*
 * Thin pass-through to the repository that checks the token and requests a magic link. It saves no
 * state itself.
 */
package tv.bellario.domain.auth.domain.usecases

import javax.inject.Inject
import tv.bellario.domain.auth.domain.domainmodel.MagicLink
import tv.bellario.domain.auth.model.AuthRepository
import tv.bellario.network.models.token_validation.TokenValidation

class ValidateTokenUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * No token is passed in, so the repository decides which token gets checked.
     */
    suspend operator fun invoke(): Result<TokenValidation> = authRepository.validateToken()

    suspend fun getMagicLink(): MagicLink = authRepository.getMagicLink()
}
