/*
 * Values live only in memory, so they reset whenever the process restarts.
 */
package tv.elvitix.app.utils

import kotlinx.coroutines.Job
import tv.bellario.network.models.subscription.SubscriptionOption
import tv.bellario.network.models.token_validation.TokenValidation
import tv.bellario.network.models.tokens.TokenOptions

/**
 * App-wide screen state: the server's plans and token packs, the session check's answer, and the
 * live stream whose "has started" prompt was last shown. The live poller's job is the one that
 * tv.bellario.utils.Global holds, so cancelling it here stops the poller.
 */
object Global {
    /**
     * A delegated property: reading or assigning job here goes straight to the other Global's
     * field, and no copy is kept.
     */
    var job: Job? by tv.bellario.utils.Global::job
    var subscriptionOption: SubscriptionOption? = null
    var tokenOptions: TokenOptions? = null
    /**
     * Only setValidateSessionData can assign it, so every write goes through that one method.
     */
    var sessionData: TokenValidation? = null
        private set
    private var currentLiveStreamDialogShown: String? = null

    fun setValidateSessionData(data: TokenValidation) {
        sessionData = data
    }

    fun getCurrentLiveStreamDialogShown(): String? = currentLiveStreamDialogShown

    fun setCurrentLiveStreamDialogShown(streamSlug: String) {
        currentLiveStreamDialogShown = streamSlug
    }
}
