package com.jallenia.ad.gether.tool

/**
 * Every method is a no-op unless debug is true; messages are walked in chunks of at most 4000
 * chars, but the chunks are not sent anywhere.
 */
object AdParserLog {
    private val logTag = "AdsDetail"
    var debug = false
    fun d(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            // Clamps the last chunk, e.g. a 9000-char message gives chunks ending at 4000, 8000,
            // 9000.
            val end = (index + maxLength).coerceAtMost(message.length)
            message.substring(index, end)
            index = end
        }
    }
    fun e(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            message.substring(index, end)
            index = end
        }
    }
    /**
     * This overload ignores both arguments even when debug is true.
     */
    fun e(message: String, e: Throwable?) {
    }

    fun i(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            message.substring(index, end)
        index = end
        }
    }

    fun v(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            message.substring(index, end)
            index = end
        }
    }

    fun w(message: String) {
        if (!debug) return
        var index = 0
        val maxLength = 4000
        while (index < message.length) {
            val end = (index + maxLength).coerceAtMost(message.length)
            message.substring(index, end)
            index = end
        }
    }

}
