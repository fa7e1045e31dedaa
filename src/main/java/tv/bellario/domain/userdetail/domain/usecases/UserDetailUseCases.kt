/*
 * Wraps the repository's user detail fetch in a callable use case.
 */
package tv.bellario.domain.userdetail.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.userdetail.model.UserDetailRepository

class UserDetailUseCases @Inject constructor(private val userDetailRepository: UserDetailRepository) {

    /**
     * Returns the repository's Result unchanged, failures included.
     */
    suspend operator fun invoke() = userDetailRepository.getUserDetail()

}
