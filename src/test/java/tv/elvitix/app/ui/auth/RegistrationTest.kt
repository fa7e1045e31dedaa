/*
 * Covers sign-up reached from Login's Sign Up link. A valid form opens Main with a fresh token.
 * Empty fields, a password mismatch and the server's field errors stay on the screen as snackbar
 * messages, with no token stored and no screen started. registrationScreen opens the form and fill
 * types all four fields, so each case states the whole form.
 */
package tv.elvitix.app.ui.auth

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.bellario.network.session.TokenManager
import tv.elvitix.app.AppHost
import tv.elvitix.app.ui.main.MainActivity

/** A2: sign up from Login's Sign Up link; the local checks and the server's field errors. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val backend = AppHost.startBackend()
    private val tokens = TokenManager(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = backend.stop()

    /**
     * Starts at Login and follows its Sign Up link, so the registration screen is reached the way
     * a user reaches it.
     */
    private fun registrationScreen(): RegistrationActivity {
        val login = AppHost.start(LoginActivity::class.java)
        AppHost.click("Don't have an account? Sign Up")
        return AppHost.follow(login) as RegistrationActivity
    }

    private fun fill(name: String, email: String, password: String, confirm: String) {
        AppHost.type("Name", name)
        AppHost.type("Email", email)
        AppHost.type("Password", password)
        AppHost.type("Confirm Password", confirm)
    }

    @Test
    fun signUpOpensMainWithTheNewAccountsToken() {
        val register = registrationScreen()
        AppHost.waitUntil { "Create Your Account" in AppHost.texts(register) }
        fill("New Viewer", "new@example.com", "secret1", "secret1")
        AppHost.click("Sign Up")
        assertTrue(AppHost.follow(register) is MainActivity)
        assertTrue(register.isFinishing)
        // Posting the same email straight to the backend shows the account really exists there,
        // because the server now answers with the email-taken field error.
        val check = AppHost.post(backend, "api/v1/createNewUser", null, "name", "Other", "email", "new@example.com", "password", "secret1", "password_conf", "secret1")
        assertEquals("The email has already been taken.", check.getJSONObject("error_message").getJSONArray("email").get(0))
        assertTrue(tokens.getToken()!!.isNotEmpty())
    }

    @Test
    fun emptyFieldsMismatchAndServerFieldErrorsShowInTheSnackbar() {
        AppHost.signedIn(backend, "taken@example.com")
        tokens.clearAll()
        val register = registrationScreen()
        fun shows(message: String) = AppHost.waitUntil { message in AppHost.texts(register) }

        // With every field empty, the name check is the one that fires first.
        AppHost.click("Sign Up")
        shows("Please enter user name")
        fill("Viewer", "viewer@example.com", "", "")
        AppHost.click("Sign Up")
        shows("Please enter password")
        fill("Viewer", "viewer@example.com", "secret1", "secret2")
        AppHost.click("Sign Up")
        shows("Password and confirm password does not match")
        AppHost.click("Dismiss")
        assertTrue("Password and confirm password does not match" !in AppHost.texts(register))

        fill("Viewer", "taken@example.com", "secret1", "secret1")
        AppHost.click("Sign Up")
        shows("The email has already been taken.")
        // "abc" is long enough to get past the screen's own checks, but the server rejects it, so
        // this message comes from the server's field errors.
        fill("Viewer", "viewer@example.com", "abc", "abc")
        AppHost.click("Sign Up")
        shows("The password must be at least 6 characters.")
        assertNull(tokens.getToken())
        // A null next started activity shows that none of the failed cases navigated away.
        assertNull(shadowOf(register).nextStartedActivity)
    }
}
