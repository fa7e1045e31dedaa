/*
 * Exposes fetching of VOD categories as a single invocable action that returns the repository's
 * Result unchanged.
 */
package tv.bellario.domain.vod.domain.usecases

import javax.inject.Inject

import tv.bellario.domain.vod.model.VodRepository
import tv.bellario.network.models.vod.VodCategories

class VodUseCase @Inject constructor(private val vodRepository: VodRepository) {

    suspend operator fun invoke(): Result<VodCategories> {
        return vodRepository.getVodCategories()
    }

}
