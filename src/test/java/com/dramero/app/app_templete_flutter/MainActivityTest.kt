/*
 * Robolectric test that starts MainActivity and calls its method channel as Dart would.
 * callFromDart sends a MethodCall through the engine's dartExecutor and records which Result
 * callback fired; the test expects answers for two methods on ts_flutter_plugin, notImplemented
 * for a third, and no handler at all for another channel name.
 */
package com.dramero.app.app_templete_flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The Dart side: calls a method on a channel and prints the answer. */
    private fun callFromDart(activity: MainActivity, channel: String, method: String): Any? {
        // Stays "no answer" if send reports the call handled but no callback has run by the time
        // it returns.
        var answer: Any? = "no answer"
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                answer = "error $errorCode"
            }

            override fun notImplemented() {
                answer = "notImplemented"
            }
        }
        val handled = activity.flutterEngine.dartExecutor.send(channel, MethodCall(method, null), result)
        println("$channel.$method -> ${if (handled) answer else "no handler"}")
        // A handler answering success(null) also returns null here; only the printed line tells
        // that case apart from no handler.
        return if (handled) answer else null
    }

    @Test
    fun answersDartCallsOnItsChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals("online", callFromDart(activity, "ts_flutter_plugin", "getProductFlavor"))
        assertEquals("001", callFromDart(activity, "ts_flutter_plugin", "getChannel"))
        assertEquals("notImplemented", callFromDart(activity, "ts_flutter_plugin", "getVersion"))
        assertTrue(activity.methodChannel != null)
        // Every callback throws, so this passes only if send reports no handler and nothing
        // replies.
        assertFalse(activity.flutterEngine.dartExecutor.send("other_plugin", MethodCall("getChannel", null),
            object : MethodChannel.Result {
                override fun success(result: Any?) = throw AssertionError()
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = throw AssertionError()
                override fun notImplemented() = throw AssertionError()
            }))
    }
}
