package tv.bellario.domain

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A8: linking a device by its registration code (a domain call with no screen). */
@RunWith(RobolectricTestRunner::class)
class AuthUseCasesTest {
    private val graph = DomainGraph()

    @After
    fun tearDown() = graph.close()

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
