package tv.bellario.domain.logging.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber
import tv.bellario.domain.logging.FileLoggingTree

class InitProductionLoggingUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Unplants all existing trees and plants a file logging tree if logs may be submitted.
     * @param canSubmitLogs A file logging tree is planted if true
     */
    operator fun invoke(canSubmitLogs: Boolean) {
        // Uprooting first means repeated calls never stack duplicate trees, and that no tree at
        // all remains when logs may not be submitted.
        Timber.uprootAll()
        if (canSubmitLogs)
            Timber.plant(
                FileLoggingTree(context)
            )
    }
}
