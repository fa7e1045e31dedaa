/*
 * Reacts to registration view-model events from a flow. A navigate-to-main event marks the submit
 * button as successful, then, one second later, opens the main screen and ends the registration
 * activities. Every other event is ignored.
 */
package tv.elvitix.app.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import tv.elvitix.app.common.progressbutton.SSButtonState
import tv.elvitix.app.ui.main.MainActivity

internal class RegistrationEventCollector(
    private val submitButtonState: MutableState<SSButtonState>,
    private val context: Context,
    private val activity: RegistrationActivity?,
) : FlowCollector<RegisterScreenVmEvent> {
    override suspend fun emit(event: RegisterScreenVmEvent) {
        when (event) {
            is RegisterScreenVmEvent.NavigateToMainScreen -> {
                submitButtonState.value = SSButtonState.SUCCESS
                // Let the success state show briefly before leaving the screen
                Handler(Looper.getMainLooper()).postDelayed({
                    // The intent is built from the given context, so that context must be able to
                    // start activities.
                    val intent = Intent(context, MainActivity::class.java)
                    context.startActivity(intent)
                    // Finishes this activity and those below it in the task with the same
                    // affinity, so going back from the main screen does not return here; this is
                    // skipped when activity is null.
                    activity?.finishAffinity()
                }, 1000L)
            }
            else -> {}
        }
    }
}
