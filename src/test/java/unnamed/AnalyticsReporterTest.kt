/*
 * Checks that AnalyticsReporter.postJson POSTs its JSON, as application/json, to the path of
 * ANALYTICS_URL, and that a send to a server that is gone does not throw. To make this work, every
 * https URL opened in the JVM is rerouted to a local MockWebServer.
 */
package unnamed

import java.net.URL
import java.net.URLStreamHandler
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

class AnalyticsReporterTest {
    companion object {
        /** Where https requests go in this test run: a server on this machine. */
        @Volatile
        var target = ""

        @BeforeClass
        @JvmStatic
        fun sendHttpsToTarget() {
            // A JVM accepts a URL stream handler factory only once, which is why this runs from
            // @BeforeClass. The handler keeps the URL's path and query but sends them over plain
            // http to target, which is read when each connection opens. Other protocols get null,
            // which leaves them to the default handlers.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol == "https") object : URLStreamHandler() {
                    override fun openConnection(u: URL) = URL("http://$target${u.file}").openConnection()
                } else null
            }
        }
    }

    @Test
    fun postsTheJsonToTheAnalyticsAddress() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse())
            server.start()
            target = "127.0.0.1:${server.port}"

            AnalyticsReporter.postJson(JSONObject(mapOf("event" to "show")), "s")

            // The wait of up to five seconds also catches a send made off the calling thread, and
            // !! fails the test if no request arrived.
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("POST", request.method)
            assertEquals(URL(AnalyticsReporter.ANALYTICS_URL).file, request.path)
            assertEquals("application/json", request.getHeader("Content-Type"))
            assertEquals("""{"event":"show"}""", request.body.readUtf8())

            server.shutdown()
            // a server that isn't there is caught, not thrown
            AnalyticsReporter.postJson(JSONObject(), "s")
        }
    }
}
