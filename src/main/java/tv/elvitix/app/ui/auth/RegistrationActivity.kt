/*
 * Hosts the registration screen: it obtains a view model scoped to this activity, draws the
 * registration view inside the app theme, and routes the view's back action through the same back
 * handling as the system button.
 */
package tv.elvitix.app.ui.auth

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.theme.Material3ComposeTheme

@AndroidEntryPoint(ComponentActivity::class)
class RegistrationActivity : Hilt_RegistrationActivity() {

    private val registerViewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Material3ComposeTheme {
                RegistrationView(
                    registerViewModel,
                    this,
                    { onBackPressed() }
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the base back handling so the slide animations apply to this activity's
        // exit.
        overridePendingTransition(R.anim.slideoutleft, R.anim.slideoutright)
        finishAfterTransition()
    }
}
