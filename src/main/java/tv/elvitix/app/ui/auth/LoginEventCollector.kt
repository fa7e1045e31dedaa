/*
 * Turns view-model events into screen effects. On NavigateToMainScreen it sets the button to
 * SUCCESS, then one second later starts MainActivity with slide animations. It then calls
 * finishAffinity, which removes the login activity from the task. Any other event does nothing.
 */
package tv.elvitix.app.ui.auth

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import tv.elvitix.app.R
import tv.elvitix.app.common.progressbutton.SSButtonState
import tv.elvitix.app.ui.main.MainActivity

internal class LoginEventCollector(
    private val submitButtonState: MutableState<SSButtonState>,
    private val context: Context,
    private val loginActivity: LoginActivity
) : FlowCollector<LoginScreenVmEvent> {
    override suspend fun emit(value: LoginScreenVmEvent) {
        if (value is LoginScreenVmEvent.NavigateToMainScreen) {
            submitButtonState.value = SSButtonState.SUCCESS
            // The delay runs on the main looper, outside the composition, so the success state
            // shows for 1000 ms before navigation.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                context.startActivity(
                    Intent(
                        context,
                        MainActivity::class.java
                    ),
                    ActivityOptions.makeCustomAnimation(
                        context,
                        R.anim.slideinleft,
                        R.anim.slideinright
                    ).toBundle()
                )
                loginActivity.finishAffinity()
            }, 1000)
        }
    }
}
