/*
 * Runs the auth use cases under Robolectric against a DomainGraph backend, with a new graph for
 * each test that is closed in tearDown. The device-link test signs a user up, keeps that token as
 * the website account's and clears the app's copy, so the device has to obtain its own token. The
 * gateway test puts a loopback HTTP server that answers only 502 in front of a second graph and
 * checks both sign-in and paging through it.
 */
package tv.bellario.domain

import androidx.paging.PagingSource
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.bellario.domain.indienews.model.datasource.IndieNewsPagingSource

/** A8: linking a device by its registration code (a domain call with no screen); sign-in and paging behind a failing gateway. */
@RunWith(RobolectricTestRunner::class)
class AuthUseCasesTest {
    private val graph = DomainGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun deviceLinkGetsATokenOnceTheCodeIsConfirmed() = runBlocking {
        graph.newUser()
        // This signed-up token stands for the website account that later confirms the code.
        val owner = graph.tokenManager.getToken()!!
        // With the stored token gone, the final validateToken checks what the link stored, not the
        // sign-up token.
        graph.tokenManager.clearAll()
        val code = graph.deviceLink.getRegCode("device-1").getOrThrow().regCode
        // Before confirmation, verification fails and carries a non-empty error.
        val pending = graph.deviceLink.verifyRegCode("device-1")
        assertFalse(pending.success)
        assertTrue(pending.error!!.isNotEmpty())

        graph.confirmDeviceCode(code, owner)
        assertTrue(graph.deviceLink.verifyRegCode("device-1").success)
        assertTrue(graph.validateToken().isSuccess)
    }

    /** A gateway in front of the server answers with a plain-text error page. */
    @Test
    fun aPlainTextGatewayErrorFailsSignInAndStopsPagingWithAnError() = runBlocking {
        // Port 0 lets the system pick a free loopback port, and every path answers 502 with a
        // plain-text body instead of JSON.
        val gateway = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { e -> e.sendResponseHeaders(502, 0); e.responseBody.use { it.write("Bad Gateway".toByteArray()) } }
            start()
        }
        val viaGateway = DomainGraph("http://localhost:${gateway.address.port}/")
        try {
            val signIn = viaGateway.login("viewer@example.com", "secret1")
            assertFalse(signIn.success)
            // Sign-in reports the use case's generic message, not the gateway's text.
            assertEquals("Something went wrong please try again.", signIn.error)
            // A refresh with no key and a load size of 12 must come back as LoadResult.Error
            // rather than throw.
            val firstPage = IndieNewsPagingSource(viaGateway.api, Dispatchers.IO).load(PagingSource.LoadParams.Refresh(null, 12, false))
            assertTrue(firstPage is PagingSource.LoadResult.Error)
        } finally {
            viaGateway.close()
            gateway.stop(0)
        }
    }
}
