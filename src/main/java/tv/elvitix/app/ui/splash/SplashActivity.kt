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

@AndroidEntryPoint
class SplashActivity : ComponentActivity() {

    private val splashViewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Material3ComposeTheme {
                MainView()
            }
        }
        // LiveData delivers results only while this activity is at least started, and each result
        // replaces the splash with the next screen.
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
        // This runs on every onCreate, so a configuration change repeats the token check on the
        // retained ViewModel.
        splashViewModel.validate()
    }

    private fun startMainActivity(){
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent, ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slideinleft, R.anim.slideinright).toBundle())
        // finish() removes the splash from the back stack so Back cannot return to it.
        finish()
    }

    private fun startLoginActivity(){
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent, ActivityOptions.makeCustomAnimation(applicationContext, R.anim.slideinleft, R.anim.slideinright).toBundle())
        finish()
    }
}
