package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthUseCasesTest {
    private val graph = DomainGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun signUpSavesTheTokenThatTheStartCheckAccepts() = runBlocking {
        val email = graph.newUser()
        val check = graph.validateToken().getOrThrow()
        assertEquals(email, check.user_email)
        assertTrue(graph.tokenManager.getToken()!!.isNotEmpty())
    }

    @Test
    fun signUpReportsTheServersFirstFieldError() = runBlocking {
        val email = graph.newUser()
        graph.tokenManager.clearAll()
        val taken = graph.signUp("Other", email, "secret1", "secret1")
        assertEquals(AuthResult(false, "The email has already been taken."), taken)
        val mismatch = graph.signUp("Other", "other@example.com", "secret1", "secret2")
        assertEquals("The password confirmation does not match.", mismatch.error)
        val noName = graph.signUp("", "", "", "")
        assertEquals("The name field is required.", noName.error)
        assertNull(graph.tokenManager.getToken())
    }

    @Test
    fun logInChecksThePassword() = runBlocking {
        val email = graph.newUser()
        graph.tokenManager.clearAll()
        val wrong = graph.login(email, "wrong-password")
        assertEquals(AuthResult(false, "Invalid email or password."), wrong)
        assertNull(graph.tokenManager.getToken())
        assertTrue(graph.validateToken().isFailure)

        assertTrue(graph.login(email, "secret1").success)
        assertTrue(graph.validateToken().isSuccess)
    }

    @Test
    fun magicLinkComesFromTheServer() = runBlocking {
        graph.newUser()
        val link = graph.validateToken.getMagicLink()
        assertTrue(link.success)
        assertTrue(link.successLink, link.successLink.startsWith(graph.server.baseUrl() + "account/magic/"))
        graph.tokenManager.clearAll()
        assertFalse(graph.validateToken.getMagicLink().success)
    }

    @Test
    fun deviceLinkGetsATokenOnceTheCodeIsConfirmed() = runBlocking {
        graph.newUser()
        val owner = graph.tokenManager.getToken()!!
        graph.tokenManager.clearAll()
        val code = graph.deviceLink.getRegCode("device-1").getOrThrow().regCode
        val pending = graph.deviceLink.verifyRegCode("device-1")
        assertFalse(pending.success)
        assertTrue(pending.error!!.isNotEmpty())

        graph.confirmDeviceCode(code, owner)
        assertTrue(graph.deviceLink.verifyRegCode("device-1").success)
        assertTrue(graph.validateToken().isSuccess)
    }
}
