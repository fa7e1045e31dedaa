/*
 * Application class set up for Hilt injection; at process start it runs logging setup, then
 * initializes OneSignal with the production app ID.
 */
package tv.elvitix.app

import com.onesignal.OneSignal
import android.app.Application

import dagger.hilt.android.HiltAndroidApp

const val ONESIGNAL_APP_ID_PROD = "YOUR_ONESIGNAL_APP_ID_PROD"

const val ONESIGNAL_APP_ID_DEBUG = "YOUR_ONESIGNAL_APP_ID_DEBUG"

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {

    override fun onCreate() {
        // Runs first so Hilt's generated base class injects before this setup.
        super.onCreate()
        initLogging()
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID_PROD)
    }

    private fun initLogging() {
    }

}
