/*
 * Calls LoginApi and ProfileApi directly, without any screen, with the hosts pointed at a stub
 * server. One test covers registration and password login. The other covers how requestApi handles
 * a missing, a rejected and a valid session id through SessionState's getter and logout hook.
 */
package app.api.user

import app.core.platform.network.ApiHosts
import app.core.platform.network.SessionState
import app.im.sdk.result.ApiFailure
import app.im.sdk.result.SessionError
import app.util.requestApi
import app.util.runAsync
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubserver.StubServer

/** The app's Retrofit interfaces, as it builds them, against the server stand-in, through the call helper. */
class ApiCallTest {
    companion object {
        private lateinit var server: StubServer
        /**
         * A copy of the JVM system properties, taken when the companion is initialised and so
         * before the stub applies its own. stopServer puts them back for later test classes.
         */
        private val settings = System.getProperties().clone() as java.util.Properties

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port.
            server = StubServer.start(0)
            server.applySystemProperties()
            ApiHosts.urls = arrayOf("https://" + server.apiHosts())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.setProperties(settings)
        }
    }

    private fun register(deviceId: String): RegisterResult = runBlocking {
        val api = LoginApi.getInstance()
        // The device is registered first because its authCode and userId are what registerQuick
        // needs; the !! makes a Left fail the test with a NullPointerException.
        val device = runAsync { api.registerDevice(deviceId, "en", "US", "0", "0", "UTC", "b", "m") }.right!!
        runAsync { api.registerQuick(device.authCode!!, device.userId, deviceId, 1, "") }.right!!
    }

    @Test
    fun registerThenLoginWithThePasswordTheServerGave() = runBlocking {
        val account = register("dev-1")
        val api = LoginApi.getInstance()
        val device = runAsync { api.registerDevice("dev-1", "en", "US", "0", "0", "UTC", "b", "m") }.right!!
        // A second quick registration on the same device is expected to be refused as an
        // ApiFailure.
        val again = runAsync { api.registerQuick(device.authCode!!, device.userId, "dev-1", 1, "") }
        assertTrue(again.left is ApiFailure)
        val ok = runAsync { api.login(account.userId, account.password!!, "dev-1", device.authCode!!, "id") }
        assertTrue(ok.isRight())
        val wrong = runAsync { api.login(account.userId, "wrong", "dev-1", device.authCode!!, "id") }
        val failure = wrong.left as ApiFailure
        // Codes 1 and 60022 are excluded, so a wrong password must fail with some other server
        // code and a non-empty message.
        assertTrue(failure.code != 1 && failure.code != 60022)
        assertTrue(failure.value.isNotEmpty())
    }

    @Test
    fun sessionRules() = runBlocking {
        var loggedOut = 0
        SessionState.onLogout = { loggedOut++ }
        SessionState.sidGetter = { null }
        val noSession = requestApi { sid -> ProfileApi.getInstance().getProps(sid) }
        // With no sid, requestApi fails with SessionError and the logout hook is not called.
        assertTrue(noSession.left is SessionError)
        assertEquals(0, loggedOut)

        SessionState.sidGetter = { "not-a-session" }
        val invalid = requestApi { sid -> ProfileApi.getInstance().getProps(sid) }
        // An unknown sid comes back as code 60022, and that failure calls onLogout once.
        assertEquals(60022, (invalid.left as ApiFailure).code)
        assertEquals(1, loggedOut)

        val sid = register("dev-2").sid
        SessionState.sidGetter = { sid }
        val props = requestApi { s -> ProfileApi.getInstance().getProps(s) }
        assertTrue(props.isRight())
        // The count stays at 1, so a successful call with a valid sid does not trigger logout.
        assertEquals(1, loggedOut)
    }
}
