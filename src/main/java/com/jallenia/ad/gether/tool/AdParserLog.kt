/*
 * Process-wide logging switch: callers set debug, after which each level method walks the message
 * in fixed-size slices and emits one Log call per slice, in order, so the pieces appear
 * consecutively in logcat.
 */
package com.jallenia.ad.gether.tool

import android.util.Log

/**
 * Every method is a no-op unless debug is true; messages go to android.util.Log under logTag in
 * chunks of at most 4000 chars.
 */
object AdParserLog {
    private val logTag = "AdsDetail"
    /**
     * Mutable and shared by every caller; it defaults to false, so nothing is logged until some
     * code sets it to true.
     */
    var debug = false
    fun d(message: String) {
        if (!debug) return
        // Example: a 9000-char message is sent as slices 0–4000, 4000–8000 and 8000–9000, which is
        // three Log calls; an empty message never enters the loop and logs nothing.
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            Log.d(logTag, message.substring(index, end))
            index = end
        }
    }
    fun e(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            Log.e(logTag, message.substring(index, end))
            index = end
        }
    }
    /**
     * Unlike the other methods, this one passes the message and throwable in a single Log call
     * without slicing.
     */
    fun e(message: String, e: Throwable?) {
        if (!debug) return
        Log.e(logTag, message, e)
    }

    fun i(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            Log.i(logTag, message.substring(index, end))
        index = end
        }
    }

    fun v(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            Log.v(logTag, message.substring(index, end))
            index = end
        }
    }

    fun w(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            Log.w(logTag, message.substring(index, end))
            index = end
        }
    }

}
