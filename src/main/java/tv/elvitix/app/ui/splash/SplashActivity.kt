/*
 * Shows a splash screen with a centred logo, then opens either the main screen or the login screen
 * depending on the token check. onCreate sets the Compose content, subscribes to
 * SplashViewModel.apiResult, and only then calls validate, so the result posted by the view
 * model's coroutine reaches the observer. Each outcome starts its target activity with a custom
 * slide animation and finishes the splash, so pressing back does not return to it.
 */
package tv.elvitix.app.ui.splash

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.elvitix.app.ui.auth.LoginActivity
import tv.elvitix.app.ui.main.MainActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@AndroidEntryPoint(ComponentActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Material3ComposeTheme {
                MainView()
            }
        }
        // The observer is bound to this activity's lifecycle, so a result arriving while the
        // activity is stopped is delivered once it starts again.
        splashViewModel.apiResult.observe(this){
            when(it){
                is ApiResult.Success->{
                    startMainActivity()
                }
                is ApiResult.Failure->{
                    startLoginActivity()
                }
            }
        }
        // The view model outlives recreation, but this call runs on every onCreate, so the token
        // is checked again each time the activity is created.
        splashViewModel.validate()
    }

    private fun startMainActivity(){
        val intent = Intent(this, MainActivity::class.java)
        // makeCustomAnimation takes the enter animation first and the exit animation second.
        startActivity(intent, ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slideinleft, R.anim.slideinright).toBundle())
        // Finishing removes the splash from the back stack, so back from the main screen leaves
        // the app instead of returning here.
        finish()
    }

    private fun startLoginActivity(){
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent, ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slideinleft, R.anim.slideinright).toBundle())
        finish()
    }
}

/** The splash screen: the logo, centred, while the stored token is checked. */
@Composable
fun MainView() {
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.secondary),
        contentAlignment = Alignment.Center
    ) {
        // The logo is decorative, so it has no content description, and it spans 60% of the width:
        // on a 1080-pixel-wide screen that is about 648 pixels.
        Image(
            painter = painterResource(id = tv.bellario.utils.R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.6f)
        )
    }
}
