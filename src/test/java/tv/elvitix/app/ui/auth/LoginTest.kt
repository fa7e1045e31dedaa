/*
 * Covers the Login screen that the launcher opens. The tests check the empty-field messages, the
 * server's refusal and its Dismiss action, a successful sign-in that opens Main, and the error
 * shown when the backend is stopped before the call. The account must exist on the backend, so the
 * first test creates it with AppHost.signedIn and then clears the local tokens.
 */
package tv.elvitix.app.ui.auth

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.bellario.network.session.TokenManager
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.splash.SplashActivity

/** A1: log in on the Login screen the launcher opens; its field checks and the server's refusal, again after a dismissed one. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = AppHost.startBackend()
    private val tokens = TokenManager(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = backend.stop()

    @Test
    fun logInWithTheRightPasswordOpensMain() {
        // signedIn creates the viewer account on the backend. Clearing the tokens afterwards makes
        // Splash open Login instead of Main.
        AppHost.signedIn(backend)
        tokens.clearAll()
        val login = AppHost.follow(AppHost.start(SplashActivity::class.java)) as LoginActivity
        AppHost.click("Sign In")
        AppHost.waitUntil { "Please enter email" in AppHost.texts(login) }
        // The email is typed with spaces around it, and the same entry is later used for the
        // sign-in that succeeds.
        AppHost.type("Email", " viewer@example.com ")
        AppHost.click("Sign In")
        AppHost.waitUntil { "Please enter password" in AppHost.texts(login) }
        AppHost.type("Password", "wrong-password")
        AppHost.click("Sign In")
        AppHost.waitUntil { "Invalid email or password." in AppHost.texts(login) }
        AppHost.click("Dismiss")
        AppHost.waitUntil { "Invalid email or password." !in AppHost.texts(login) }
        // Submitting again after Dismiss must show the refusal again, so a dismissed message can
        // come back.
        AppHost.click("Sign In")
        AppHost.waitUntil { "Invalid email or password." in AppHost.texts(login) }
        assertNull(tokens.getToken())

        AppHost.type("Password", "secret1")
        // Typing a new password must remove the server error at once, before the next submit,
        // because the check runs without waiting.
        assertTrue("Invalid email or password." !in AppHost.texts(login))
        AppHost.click("Sign In")
        assertTrue(AppHost.follow(login) is MainActivity)
        assertTrue(login.isFinishing)
        assertNotNull(tokens.getToken())
    }

    /** A call that fails outright (no server) shows the error and leaves the button usable, on both account screens. */
    @Test
    fun anUnreachableServerShowsAnErrorAndTheUserCanTryAgain() {
        val login = AppHost.start(LoginActivity::class.java)
        AppHost.type("Email", "viewer@example.com")
        AppHost.type("Password", "secret1")
        // Stopping the backend after the fields are filled makes the sign-in call fail outright
        // instead of being refused.
        backend.stop()
        AppHost.click("Sign In")
        AppHost.waitUntil { "Something went wrong please try again." in AppHost.texts(login) }
        // A second tap after the error checks that the button still accepts input; the same check
        // is repeated for Sign Up below.
        AppHost.click("Sign In")

        AppHost.click("Don't have an account? Sign Up")
        val register = AppHost.follow(login) as RegistrationActivity
        AppHost.type("Name", "Viewer")
        AppHost.type("Email", "viewer@example.com")
        AppHost.type("Password", "secret1")
        AppHost.type("Confirm Password", "secret1")
        AppHost.click("Sign Up")
        AppHost.waitUntil { "Something went wrong please try again!" in AppHost.texts(register) }
        AppHost.click("Sign Up")
    }
}
